/*
 * Binds MessageItem feed entries. Each item's article type chooses the row layout, and every row
 * gets its title, author, a formatted release time and a pinned-mask flag. Images load through
 * GlideUtil with corner radii that differ by type, and type 21 rows set up a CustomPlayer video
 * preview. A single click listener per row opens VideoListActivity for type 21 and
 * ArticleDetailActivity for every other type, passing the item id in a Bundle. Image and video
 * setup runs inside a try block, so an exception there is printed while the text fields stay
 * bound.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.article.ArticleDetailActivity;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.common.video.CustomPlayer;
import com.zalderix.carbon_android.home.bean.MessageItem;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.GlideUtil;
import com.zalderix.carbon_android.utils.TimeUtil;
import com.zalderix.carbon_android.video.VideoListActivity;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.util.ViewHelper2;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

public class MessageAdapter extends QuickRecycleViewAdapter<MessageItem> {
    public static final String TAG = "MessageAdapter";
    private Activity activity;

    public MessageAdapter(Activity context, List<MessageItem> data) {
        // Layout id 0 is passed because getItemLayoutId picks the real layout for each item.
        super(0, data);
        activity = context;
    }

    @Override
    protected int getItemLayoutId(int position, MessageItem item) {
        // Types map to an index and then to a layout. An unknown type keeps -1 and gets
        // item_headlines_message00, the same layout as type 10. Example: "13" gives index 2 and
        // item_headlines_message13. A null article type makes the string switch throw
        // NullPointerException.
        int layoutIndex = -1;
        switch (item.getArticleType()) {
            case "11":
                layoutIndex = 0;
                break;
            case "12":
                layoutIndex = 1;
                break;
            case "13":
                layoutIndex = 2;
                break;
            case "21":
                layoutIndex = 3;
                break;
            case "10":
                layoutIndex = 4;
                break;
        }
        switch (layoutIndex) {
            case 0:
                return R.layout.item_headlines_message11;
            case 1:
                return R.layout.item_headlines_message12;
            case 2:
                return R.layout.item_headlines_message13;
            case 3:
                return R.layout.item_headlines_message21;
            case 4:
                return R.layout.item_headlines_message00;
        }
        return R.layout.item_headlines_message00;
    }

    @Override
    protected void onBindData(Context context, int position, MessageItem item, int itemLayoutId, ViewHelper2 helper) {
        super.onBindData(context, position, item, itemLayoutId, helper);
        // TimeUtil renders the release time, and the result is inserted into the publish_time
        // format string.
        String hours = TimeUtil.getTimeShowString(item.getReleaseTime(), true);
        String timerStr = String.format(context.getString(R.string.publish_time), hours);
        helper.setText(R.id.message_content, item.getTitle())
                .setText(R.id.message_publisher, item.getAuthorName())
                .setText(R.id.message_publisher_time, timerStr);
        // Visibility is set in both directions, so a recycled row does not keep the previous
        // item's pinned mask.
        helper.getView(R.id.message_top_mask).setVisibility(item.isTop() ? View.VISIBLE : View.GONE);

        // The listener is built on each bind and captures this item, so every row opens its own
        // id. The bundle key depends on the target screen: arg1 for the video list, arg5 for the
        // article detail.
        OnMultiClickListener multiClickListener = new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bundle bundle = new Bundle();
                if ("21".equals(item.getArticleType())) {
                    bundle.putString("arg1", item.getId());
                    ActivityUtil.toActivity(activity, VideoListActivity.class, bundle);
                } else {
                    bundle.putString("arg5", item.getId());
                    ActivityUtil.toActivity(activity, ArticleDetailActivity.class, bundle);
                }
            }
        };
        helper.setRootOnClickListener(multiClickListener);
        // Each case touches only the view ids that exist in that type's layout. Type 10 and
        // unknown types match no case and get no images.
        try {
            switch (item.getArticleType()) {
                case "13"://多图
                    // This case needs three pictures. With fewer pictures or a null list, all
                    // three slots show error_bg instead of a partial set.
                    if (item.getPicture() == null || item.getPicture().size() < 3) {
                        GlideUtil.loadImgResCorners(context, R.drawable.error_bg, helper.getView(R.id.message_img1), 6f, 6f, 6f, 6f);
                        GlideUtil.loadImgResCorners(context, R.drawable.error_bg, helper.getView(R.id.message_img2), 6f, 6f, 6f, 6f);
                        GlideUtil.loadImgResCorners(context, R.drawable.error_bg, helper.getView(R.id.message_img3), 6f, 6f, 6f, 6f);
                    } else {
                        GlideUtil.loadImgCorners(context, item.getPicture().get(0), helper.getView(R.id.message_img1), 6f, 6f, 6f, 6f);
                        GlideUtil.loadImgCorners(context, item.getPicture().get(1), helper.getView(R.id.message_img2), 6f, 6f, 6f, 6f);
                        GlideUtil.loadImgCorners(context, item.getPicture().get(2), helper.getView(R.id.message_img3), 6f, 6f, 6f, 6f);
                    }
                    helper.setOnClickListener(R.id.message_img1, multiClickListener)
                            .setOnClickListener(R.id.message_img2, multiClickListener)
                            .setOnClickListener(R.id.message_img3, multiClickListener);
                    break;
                case "11":
                    // Same fallback as type 12, but the last two radii are 0 here, while type 12
                    // uses 6f on all four.
                    if (item.getPicture() == null || item.getPicture().size() <= 0) {
                        GlideUtil.loadImgResCorners(context, R.drawable.error_bg, helper.getView(R.id.message_img), 6f, 6f, 0f, 0f);
                    } else {
                        GlideUtil.loadImgCorners(context, item.getPicture().get(0), helper.getView(R.id.message_img), 6f, 6f, 0f, 0f);
                    }
                    helper.setOnClickListener(R.id.message_img, multiClickListener);
                    break;
                case "12"://单图
                    if (item.getPicture() == null || item.getPicture().size() <= 0) {
                        GlideUtil.loadImgResCorners(context, R.drawable.error_bg, helper.getView(R.id.message_img), 6f, 6f, 6f, 6f);
                    } else {
                        GlideUtil.loadImgCorners(context, item.getPicture().get(0), helper.getView(R.id.message_img), 6f, 6f, 6f, 6f);
                    }
                    helper.setOnClickListener(R.id.message_img, multiClickListener);
                    break;
                case "21": //视频
                    // This case assumes at least one picture. A null or empty list throws here,
                    // the exception is caught below, and the player is left unset for this row.
                    item.setVideoPoster(item.getPicture().get(0));

                    CustomPlayer msgVideo = helper.getView(R.id.message_video);
                    TextView videoDuration = helper.getView(R.id.video_duration);

                    // A fresh ImageView is created on each bind as the player's thumbnail, so it
                    // shows this item's first picture.
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtil.loadImgCorners(context, item.getPicture().get(0), imageView, 6f, 6f, 6f, 6f);

                    // setUp receives the video url, no caching while playing, and an empty title;
                    // the title view is then hidden along with the back button.
                    msgVideo.setUp(item.getVideo(), false, "");
                    // 设置缩略图，缩略图左上角为返回键，需要隐藏，背景为视频流图片
                    msgVideo.getBackButton().setVisibility(View.GONE);
                    msgVideo.getTitleTextView().setVisibility(View.GONE);
                    msgVideo.setThumbImageView(imageView);

                    // The duration is read once the player is prepared. getDuration is divided by
                    // 1000 to get seconds, so 95000 becomes 95 before TimeUtil formats it.
                    msgVideo.setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            int seconds = msgVideo.getDuration() / 1000;
                            videoDuration.setText(TimeUtil.secToTime(seconds));
                        }
                    });
                    // The thumbnail and the start button both get the row's listener, so a tap on
                    // either opens the video list screen.
                    msgVideo.getThumbImageView().setOnClickListener(multiClickListener);
                    msgVideo.getStartButton().setOnClickListener(multiClickListener);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
