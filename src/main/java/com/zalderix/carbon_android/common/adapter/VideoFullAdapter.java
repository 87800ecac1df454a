/*
 * Binds MessageDetail items to full-screen video rows. Each row gets a poster, author and count
 * texts, collect, like and attention icons, and a player set to the item's video URL. Player
 * callbacks drive a loading spinner and a custom seek bar, restart the video when it completes,
 * and release all players on error. Taps on the action icons and the back button all go to one
 * VideoSelect callback. That callback receives the tapped view, position, item and helper, so the
 * caller can tell the taps apart and update the row.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.common.video.EmptyControlVideo;
import com.zalderix.carbon_android.common.view.MySeekBar;
import com.zalderix.carbon_android.home.bean.MessageDetail;
import com.zalderix.carbon_android.utils.GlideUtil;
import com.zalderix.carbon_android.utils.NumUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.util.ViewHelper2;
import com.heaven7.core.util.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.List;

public class VideoFullAdapter extends QuickRecycleViewAdapter<MessageDetail> {

    private Activity activity;
    /**
     * Receiver of row taps; it may stay null, and then clicks are ignored.
     */
    private VideoSelect videoSelect;

    @Override
    protected void onBindData(final Context context, final int position, final MessageDetail item, int viewType, ViewHelper2 helper) {
        super.onBindData(context, position, item, viewType, helper);
        final EmptyControlVideo video = helper.getView(R.id.custom_video);
        final ProgressBar progressBar = helper.getView(R.id.loading_pro);
        ImageView collectImg = helper.getView(R.id.collect_img);
        ImageView attentionImg = helper.getView(R.id.attention_img);
        ImageView likeImg = helper.getView(R.id.like_img);

        // The poster is the first picture URL, and it is set only when the list is non-null and
        // non-empty.
        if (item.getPictureUrl()!=null && item.getPictureUrl().size()>0){
            video.setPoster(item.getPictureUrl().get(0));
        }

        final MySeekBar mySeekBar = helper.getView(R.id.my_seek_bar);
        // When the author name is empty, the author, count and title texts are not set here and
        // keep whatever the layout or an earlier binding left in them.
        if (!TextUtils.isEmpty(item.getAuthorName())){
            helper.setText(R.id.video_author,String.format(context.getResources().getString(R.string.message_author_name),item.getAuthorName()))
                    .setText(R.id.collect_num,NumUtil.getStringNum(item.getCollectNum()))
                    .setText(R.id.like_num,NumUtil.getStringNum(item.getLikeNum()))
                    .setText(R.id.video_content,item.getTitle());
        }
        // The author image, share, collect, attention and like controls are made visible only for
        // items that have a video URL.
        if (!TextUtils.isEmpty(item.getVideo())){
            helper.setVisibility(R.id.author_img,true);
            helper.setVisibility(R.id.share_img,true);
            collectImg.setVisibility(View.VISIBLE);
            attentionImg.setVisibility(View.VISIBLE);
            likeImg.setVisibility(View.VISIBLE);
        }
        GlideUtil.loadImgCircle(context,item.getAuthorLogo(),helper.getView(R.id.author_img),R.drawable.img_home_toux);
        // Each icon picks its pressed or normal drawable from the item's flag, so a caller that
        // flips a flag and rebinds the row sees the new icon.
        collectImg.setImageResource(item.isCollect()? R.drawable.icon_tab_vio_col_press:R.drawable.icon_tab_vio_col_nor);
        likeImg.setImageResource(item.isLike()?R.drawable.icon_tab_article_pra_press:R.drawable.icon_tab_vio_pra_nor);
        attentionImg.setImageResource(item.isAttention()?R.drawable.icon_video_attentioned:R.drawable.icon_video_attention);

        // Points the player at this item's video URL on every bind, with an empty title.
        video.setUp(item.getVideo(),false, "");
        video.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // The spinner is hidden on the first progress tick with a positive position after
                // preparing started. Clearing the prepared flag makes that hide happen once per
                // preparation, not on every tick.
                if (currentPosition>0 && video.isPrepared()){
                    progressBar.setVisibility(View.INVISIBLE);
                    video.setPrepared(false);
                }
                // The seek bar's maximum follows the duration and its position follows the current
                // time, both in the units the player reports, and it is redrawn on each tick.
                mySeekBar.setProgressMax(duration);
                mySeekBar.setProgressDefault(currentPosition).invalidate();
            }
        });
        video.setVideoAllCallBack(new GSYSampleCallBack(){
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // Shows the spinner and sets the flag that the progress listener waits for before
                // hiding it.
                progressBar.setVisibility(View.VISIBLE);
                video.setPrepared(true);
            }
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // portrait videos use show type 4, others the default type
                int videoWidth = video.getGSYVideoManager().getVideoWidth();
                int videoHeight = video.getGSYVideoManager().getVideoHeight();
                Logger.d("video", "width:"+videoWidth+",height:"+videoHeight);
                // For example, a 720 by 1280 video is narrower than it is tall and takes the
                // portrait branch. The show type is set through the static GSYVideoType setting,
                // not on this player alone.
                if (videoWidth<videoHeight){
                    GSYVideoType.setShowType(4);
                }else {
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Starting playback again when the video completes makes each video loop.
                video.startPlayLogic();
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                // The error toast uses the adapter's activity, and then every GSY player is
                // released, not only this one.
                ToastUtils.showShortToast(activity,R.string.video_error_text,ToastUtils.TYPE_ERROR);
                GSYVideoManager.releaseAllVideos();
            }
        });
        mySeekBar.setSeekBarProListener(new MySeekBar.SeekBarProListener() {
            @Override
            public void setPro(long position) {
                // A seek-bar drag restarts playback at the chosen position by setting the start
                // offset before starting again.
                video.setSeekOnStart(position);
                video.startPlayLogic();
            }
        });
        // One listener is shared by the attention, like, collect, share and back views, and the
        // callback tells them apart by the view it receives.
        OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (videoSelect!=null){
                    videoSelect.selectType(v,position,item,helper);
                }
            }
        };

       helper.setOnClickListener(R.id.attention_img,onMultiClickListener)
               .setOnClickListener(R.id.like_img,onMultiClickListener)
               .setOnClickListener(R.id.collect_img,onMultiClickListener)
               .setOnClickListener(R.id.share_img,onMultiClickListener)
               .setOnClickListener(R.id.video_back,onMultiClickListener);

    }

    public void setVideoSelect(VideoSelect videoSelect) {
        this.videoSelect = videoSelect;
    }

    public VideoFullAdapter(Activity activity, List<MessageDetail> articles) {
        // item_video_full_view is handed to QuickRecycleViewAdapter as the row layout for every
        // item, together with the article list.
        super(R.layout.item_video_full_view, articles);
        this.activity = activity;
    }

    /**
     * Implemented by the caller to react to control taps. The helper is passed so the caller can
     * update views in the tapped row directly.
     */
    public interface VideoSelect{
        void selectType(View view,int position,MessageDetail item,ViewHelper2 helper);
    }
}
