/*
 * Video player view built on the standard player that uses its own layout, ignores double taps,
 * and stops full-screen swipes from seeking or changing volume or brightness. It also keeps a
 * prepared flag that callers set and read themselves, and loads a blurred poster image into the
 * layout's poster view.
 */
package com.zalderix.carbon_android.common.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.utils.GlideUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    private boolean isPrepared;

    public boolean isPrepared() {
        return isPrepared;
    }

    public void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    /**
     * 双击暂停/播放
     * 如果不需要，重载为空方法即可
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {

    }

    /**
     * The parent still handles the move first; clearing the three flags afterwards stops a swipe
     * from turning into a seek, volume or brightness change.
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    /**
     * 设置封面。可在数据源设置时使用。
     */
    public void setPoster(String imageUrl) {
        ImageView posterImageView = getRootView().findViewById(R.id.video_poster);
        GlideUtil.loadBlurImage(getContext(), imageUrl, posterImageView, 5, 40);
    }
}
