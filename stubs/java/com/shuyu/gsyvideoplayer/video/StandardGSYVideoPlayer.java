// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served here): only what this app calls, written from its callers.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.Locale;

/**
 * Decodes nothing: startPlayLogic steps through the play states on the main Looper, calling the
 * callbacks in a player's order (start-prepared, prepared, progress every TICK ms, auto-complete;
 * or play-error for an address that is not http(s)/file). One player is current at a time.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    public static final int TICK = 500;
    /** Length (ms) every clip is taken to have, as nothing is decoded; tests may change it. */
    public static int sStandInDuration = 10000;

    private static StandardGSYVideoPlayer sCurrent;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrl;
    private String mTitle;
    private long mSeekOnStart;
    private int mPosition;
    private int mDuration;
    private GSYSampleCallBack mCallBack;
    private GSYVideoProgressListener mProgressListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            mPosition = Math.min(mPosition + TICK, mDuration);
            if (mProgressListener != null) {
                // The percentage is the elapsed share of the fixed length: 1500 of 10000 ms gives
                // 15. secProgress is always 100, as if the clip were fully buffered, whereas the
                // library reports the real buffered share there.
                int percent = mDuration == 0 ? 100 : (int) (100L * mPosition / mDuration);
                mProgressListener.onProgress(percent, 100, mPosition, mDuration);
            }
            if (mPosition < mDuration) {
                mHandler.postDelayed(this, TICK);
                return;
            }
            setState(CURRENT_STATE_AUTO_COMPLETE);
            if (mCallBack != null) mCallBack.onAutoComplete(mUrl, mTitle, StandardGSYVideoPlayer.this);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    // No full-screen window here, so the flag changes nothing.
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
            return;
        }
        // No layout of its own: plain thumb, back, title and start views.
        mThumbImageViewLayout = new RelativeLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mStartButton = new ImageView(context);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        updateStartImage();
    }

    /** Layout inflated into the player; 0 = the stand-in's own plain controls. */
    public int getLayoutId() {
        // Always 0 in this stub, so init builds its own plain views instead of inflating a layout;
        // GSYVideoPlayer's StandardGSYVideoPlayer returns its standard layout resource here, and
        // that layout is inflated.
        return 0;
    }

    public static StandardGSYVideoPlayer getCurrentPlayer() {
        return sCurrent;
    }

    /** A new address stops whatever this player was doing. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        mUrl = url;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        return true;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void startPlayLogic() {
        if (sCurrent != null && sCurrent != this) sCurrent.release();
        sCurrent = this;
        mHandler.removeCallbacksAndMessages(null);
        mPosition = (int) Math.max(0, mSeekOnStart);
        mSeekOnStart = 0;
        setState(CURRENT_STATE_PREPARING);
        if (mCallBack != null) mCallBack.onStartPrepared(mUrl, mTitle, this);
        String url = mUrl == null ? "" : mUrl.toLowerCase(Locale.ROOT);
        // Only the scheme decides the outcome here. An http(s) or file address always prepares,
        // even when nothing is there, while a real player fails only when opening or decoding the
        // media fails.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            mHandler.post(this::onPrepared);
        } else {
            mHandler.post(() -> {
                setState(CURRENT_STATE_ERROR);
                if (mCallBack != null) mCallBack.onPlayError(mUrl, mTitle, this);
            });
        }
    }

    /** The decoder's "prepared" report; ignored unless preparing. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPARING) return;
        mDuration = sStandInDuration;
        mPosition = Math.min(mPosition, mDuration);
        setState(CURRENT_STATE_PLAYING);
        if (mCallBack != null) mCallBack.onPrepared(mUrl, mTitle, this);
        mHandler.postDelayed(mTick, TICK);
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        mHandler.removeCallbacks(mTick);
        setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        setState(CURRENT_STATE_PLAYING);
        mHandler.postDelayed(mTick, TICK);
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (sCurrent == this) sCurrent = null;
        mPosition = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    public int getDuration() {
        return mDuration;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mThumbImageViewLayout != null) {
            boolean showing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
            mThumbImageViewLayout.setVisibility(showing ? INVISIBLE : VISIBLE);
        }
        updateStartImage();
    }

    /** Hook: redraw the start button for mCurrentState. */
    protected void updateStartImage() {
    }

    // Touch hooks the app overrides; the stand-in handles no touches, so nothing calls them.
    protected void touchDoubleUp(MotionEvent e) {
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }
}
