/*
 * Shows one video full screen with its own seek bar and remaining-time label, and lets a logged-in
 * user follow, like or collect it and open a share menu. onInitialize starts the player and links
 * its progress reports to the seek bar, and links seek-bar drags back to the player. It also reads
 * the article id from the intent and asks the server for the current follow, like and collect
 * state. That state lives in collectLike. The click handler reads it to choose between adding and
 * cancelling, and each toggle request updates it only after the server accepts the change.
 * onDestroy releases the player.
 */
package com.zalderix.carbon_android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.carbon_android.article.bean.CollectLike;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.microprogram.MenuDialogHelper;
import com.zalderix.carbon_android.common.microprogram.MenusDialog;
import com.zalderix.carbon_android.common.video.EmptyControlVideo;
import com.zalderix.carbon_android.common.view.MySeekBar;
import com.zalderix.carbon_android.common.view.RoundImageView;
import com.zalderix.carbon_android.utils.CommonUtils;
import com.zalderix.carbon_android.utils.MapUtil;
import com.zalderix.carbon_android.utils.TimeUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.ArrayList;
import java.util.List;

public class SingleVideoActivity extends BaseActivity {

    @BindView(R.id.custom_video)
    EmptyControlVideo customVideo;
    @BindView(R.id.author_img)
    RoundImageView authorImg;
    @BindView(R.id.attention_img)
    ImageView attentionImg;
    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.video_author)
    TextView videoAuthor;
    @BindView(R.id.video_content)
    TextView videoContent;
    @BindView(R.id.video_back)
    ImageView videoBack;
    @BindView(R.id.my_seek_bar)
    MySeekBar mySeekBar;
    @BindView(R.id.time)
    TextView time;
    /**
     * The share dialog currently built, or null when none is open; dismissMenuDialog closes it and
     * clears this field.
     */
    private MenusDialog mMenuDialog;
    /**
     * Article id read from the intent and sent with every request; getStringExtra gives null when
     * the extra is absent.
     */
    private String id;
    // Until the state request answers (or if it fails) nothing is collected, liked or followed, as
    // the layout's icons show.
    private CollectLike collectLike = new CollectLike();

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        customVideo.setUp("http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4",false, "");
        // The player reports progress repeatedly during playback; each report resizes and moves
        // the custom seek bar and rewrites the remaining-time label.
        customVideo.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                mySeekBar.setProgressMax(duration);
                // invalidate asks the bar to redraw so the new position shows without waiting for
                // another layout pass.
                mySeekBar.setProgressDefault(currentPosition).invalidate();
                // Remaining time in whole seconds by integer division: duration 125000 and
                // position 20500 give 104500 / 1000 = 104, which is passed to secToTime.
                String timeStr = TimeUtil.secToTime((duration - currentPosition) / 1000);
                time.setText(timeStr);
            }
        });
        // Dragging the bar hands back a position; playback restarts from it by setting the start
        // seek and running the start logic again.
        mySeekBar.setSeekBarProListener(new MySeekBar.SeekBarProListener() {
            @Override
            public void setPro(long timeMinus) {
                customVideo.setSeekOnStart(timeMinus);
                customVideo.startPlayLogic();
            }
        });
        customVideo.onPrepared();
        id = getIntent().getStringExtra(Constants.ARG1); // the video's article id, taken as VideoListActivity takes it
        // The answer replaces collectLike. The toggles in onClick read it to decide which operation
        // to send.
        getCollectLike();
        // Author and description are fixed text here, not taken from the server's answer.
        videoAuthor.setText("@中华新闻社");
        videoContent.setText("一定要看的最后，我的神秘推荐你们不能错我的 推荐哦，十几年的探险经历走过多少风景优美的景区，特别值得观看");
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in SingleVideoActivity_ViewBinding, or
        // binding throws.
        return R.layout.item_video_full_view;
    }

    /**
     * Builds the share menu from the helper's share items and shows it at once; a new dialog is
     * built on every call and kept in mMenuDialog so it can be dismissed later.
     */
    private void showMenuDialog() {
        List<MenusDialog.Item> items = new ArrayList<>();
        // Each share item is given a Runnable that dismisses this dialog.
        items.addAll(MenuDialogHelper.buildShareItems(null, false, new Runnable() {
            @Override
            public void run() {
                dismissMenuDialog();
            }
        }));
        MenusDialog.Builder builder = new MenusDialog.Builder().setContext(this).setLayoutId(R.layout.dialog_menus)
                .setItemsRootViewId(R.id.vg_menus).setCancelViewId(R.id.tv_cancel)
                .setItemLayoutId(R.layout.view_item).setItemTextViewId(R.id.tv_item).addItems(items);
        mMenuDialog = builder.build();
        mMenuDialog.show();
    }

    /**
     * Because the field is cleared after dismissing, later calls do nothing until a new dialog is
     * shown.
     */
    private void dismissMenuDialog() {
        if (mMenuDialog != null) {
            mMenuDialog.dismiss();
            mMenuDialog = null;
        }
    }

    /**
     * Posts the article id and, on success, stores the returned state and sets each of the three
     * icons to its pressed or normal image. On error nothing is changed, so the defaults from the
     * field initialiser stay.
     */
    private void getCollectLike() {
        MapUtil.CustomerHashMap articleHashMap = MapUtil.get().append("id", id);
        getNetworkComponent().ofPostBody("api/app/headline/collect/hasCollectAndLike",
                articleHashMap)
                .jsonConsume(new TypeToken<HttpResult<CollectLike>>() {
                    }.getType(), new Consumer<CollectLike>() {
                    @Override
                    public void accept(CollectLike collectLike) {
                        SingleVideoActivity.this.collectLike = collectLike;
                        int collectId = collectLike.isCollect() ? R.drawable.icon_tab_vio_col_press : R.drawable.icon_tab_vio_col_nor;
                        collectImg.setImageResource(collectId);
                        // The pressed like image is the same drawable likeVideo sets, so both
                        // paths show one image for a liked video.
                        int likeId = collectLike.isLike() ? R.drawable.icon_tab_article_pra_press : R.drawable.icon_tab_vio_pra_nor;
                        likeImg.setImageResource(likeId);
                        int attentionId = collectLike.isAttention() ? R.drawable.icon_video_attentioned : R.drawable.icon_video_attention;
                        attentionImg.setImageResource(attentionId);
                    }
                })
                .error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                })
                .mustTask(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .startRequest();
    }


    /**
     * Sends the article id and the operation; the reply body is not read. Only on success does it
     * flip collectLike and the icon, so the next tap sends the opposite. For example, with
     * isCollect false a tap sends "1", success sets it true, and the next tap sends "2". After an
     * error the flag is unchanged, so a retry sends the same operation.
     */
    private void collectVideo(final String operation) {
        MapUtil.CustomerHashMap collectHashMap = MapUtil.get().append("articleId", id).append("operation", operation);
        getNetworkComponent().ofPostBody("api/app/headline/collect/add",
                collectHashMap)
                .jsonConsume(new TypeToken<HttpResult<CollectLike>>() {
                    }.getType(), new Consumer<CollectLike>() {
                    @Override
                    public void accept(CollectLike result) {
                        int collectId;
                        // Any operation other than "1" is handled as a cancel.
                        if ("1".equals(operation)) {
                            collectLike.setCollect(true);
                            collectId = R.drawable.icon_tab_vio_col_press;
                            ToastUtils.showShortToast(getApplicationContext(), R.string.collect_success, ToastUtils.TYPE_SUCCESS);
                        } else {
                            collectLike.setCollect(false);
                            collectId = R.drawable.icon_tab_vio_col_nor;
                            ToastUtils.showShortToast(getApplicationContext(), R.string.collect_cancel, ToastUtils.TYPE_SUCCESS);
                        }
                        collectImg.setImageResource(collectId);
                    }
                })
                .error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                })
                .mustTask(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .startRequest();
    }


    /**
     * Same pattern as collectVideo for likes; the reply is parsed as a plain Object and ignored,
     * only success matters.
     */
    private void likeVideo(final String operation) {
        MapUtil.CustomerHashMap likeHashMap = MapUtil.get().append("articleId", id).append("operation", operation);
        getNetworkComponent().ofPostBody("api/app/headline/like/add",
                likeHashMap)
                .jsonConsume(new TypeToken<HttpResult<Object>>() {
                    }.getType(), new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        int likeId;
                        if ("1".equals(operation)) {
                            collectLike.setLike(true);
                            likeId = R.drawable.icon_tab_article_pra_press;
                            ToastUtils.showShortToast(getApplicationContext(), R.string.like_success, ToastUtils.TYPE_SUCCESS);
                        } else {
                            collectLike.setLike(false);
                            likeId = R.drawable.icon_tab_vio_pra_nor;
                            ToastUtils.showShortToast(getApplicationContext(), R.string.like_cancel, ToastUtils.TYPE_SUCCESS);
                        }
                        likeImg.setImageResource(likeId);
                    }
                })
                .error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                })
                .mustTask(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .startRequest();
    }


    /**
     * Same pattern for following; like the other toggles it sends the article id under articleId.
     */
    private void attentionVideo(final String operation) {
        MapUtil.CustomerHashMap attentionHashMap = MapUtil.get().append("articleId", id).append("operation", operation);
        getNetworkComponent().ofPostBody("api/app/headline/attention/add",
                attentionHashMap)
                .jsonConsume(new TypeToken<HttpResult<Object>>() {
                    }.getType(), new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        int attentionId;
                        if ("1".equals(operation)) {
                            collectLike.setAttention(true);
                            attentionId = R.drawable.icon_video_attentioned;
                            ToastUtils.showShortToast(getApplicationContext(), R.string.attention_success, ToastUtils.TYPE_SUCCESS);
                        } else {
                            collectLike.setAttention(false);
                            attentionId = R.drawable.icon_video_attention;
                            ToastUtils.showShortToast(getApplicationContext(), R.string.attention_cancel, ToastUtils.TYPE_SUCCESS);
                        }
                        attentionImg.setImageResource(attentionId);
                    }
                })
                .error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                })
                .mustTask(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .startRequest();
    }


    // operation "1" adds, "2" cancels
    @OnClick({R.id.attention_img, R.id.like_img, R.id.collect_img, R.id.share_img, R.id.video_back})
    public void onClick(View v) {
        // The three toggles need a logged-in user; without one a login prompt is shown and no
        // request is sent. Share and back work without login.
        switch (v.getId()) {
            case R.id.attention_img:
                if (DataManager.getUser() != null) {
                    attentionVideo(collectLike.isAttention() ? "2" : "1");
                } else {
                    CommonUtils.showLoginTip(this);
                }
                break;
            case R.id.like_img:
                if (DataManager.getUser() != null) {
                    likeVideo(collectLike.isLike() ? "2" : "1");
                } else {
                    CommonUtils.showLoginTip(this);
                }
                break;
            case R.id.collect_img:
                if (DataManager.getUser() != null) {
                    collectVideo(collectLike.isCollect() ? "2" : "1");
                } else {
                    CommonUtils.showLoginTip(this);
                }
                break;
            case R.id.share_img:
                showMenuDialog();
                break;
            case R.id.video_back:
                // Closing the screen leads to onDestroy, which releases the player.
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Only the base behaviour runs here; the player is released in onDestroy.
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This view's player is released first, then its callback is cleared so it no longer
        // refers back to this screen.
        customVideo.release();
        customVideo.setVideoAllCallBack(null);
        // This acts on the library's shared manager, so it releases every player that manager
        // holds, not only this one.
        GSYVideoManager.releaseAllVideos();
    }
}
