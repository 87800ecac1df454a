// Replacement for heaven7's android util2 (not served here): only what this app calls, written from its callers.
package com.heaven7.android.util2;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.heaven7.android.component.toast.AppToastComponent;

/**
 * A toast-like window: its view (from layout(..)) is added to the context's WindowManager by show() and removed
 * after the duration, or by cancel(). Subclasses put show(String)'s text into the view. The context should be an
 * Activity (the window is an application window).
 */
public abstract class BaseWindow implements AppToastComponent {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCancelTask = this::cancel;
    private View mView;
    private int mType;
    private long mDuration;
    private int mGravity;
    private int mX;
    private int mY;
    private int mAnimStyle;
    private boolean mClickable;
    private Runnable mStartAction;
    private Runnable mEndAction;

    public BaseWindow(Context context) {
        this.mContext = context;
        reset();
    }
    @Override
    public BaseWindow setDefaultWindowConfig(WindowConfig config) {
        return this;
    }
    /** Back to the defaults: type 0, 2 s, bottom centre, not clickable, no actions. */
    @Override
    public BaseWindow reset() {
        mType = 0;
        mDuration = 2000;
        mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mX = 0;
        mY = 0;
        mAnimStyle = android.R.style.Animation_Toast;
        mClickable = false;
        mStartAction = null;
        mEndAction = null;
        return this;
    }
    @Override
    public Context getContext() {
        return mContext;
    }
    @Override
    public View getWindowView() {
        return mView;
    }
    @Override
    public int getType() {
        return mType;
    }
    @Override
    public BaseWindow type(byte type) {
        this.mType = type;
        return this;
    }
    @Override
    public BaseWindow duration(long duration) {
        this.mDuration = duration;
        return this;
    }
    @Override
    public BaseWindow gravity(int gravity) {
        this.mGravity = gravity;
        return this;
    }
    @Override
    public BaseWindow withStartAction(Runnable runnable) {
        this.mStartAction = runnable;
        return this;
    }
    @Override
    public BaseWindow withEndAction(Runnable runnable) {
        this.mEndAction = runnable;
        return this;
    }
    @Override
    public BaseWindow enableClick(boolean enableClick) {
        this.mClickable = enableClick;
        return this;
    }
    @Override
    public BaseWindow layout(int layoutId, ViewGroup parent, IViewBinder binder) {
        mView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return bindView(binder);
    }
    @Override
    public BaseWindow bindView(IViewBinder binder) {
        if (binder != null) {
            binder.onBind(mView);
        }
        return this;
    }
    @Override
    public BaseWindow animateStyle(int animStyle) {
        this.mAnimStyle = animStyle;
        return this;
    }
    @Override
    public BaseWindow position(int x, int y) {
        this.mX = x;
        this.mY = y;
        return this;
    }
    @Override
    public BaseWindow setOnKeyListener(View.OnKeyListener listener) {
        mView.setOnKeyListener(listener);
        return this;
    }
    @Override
    public void show(int textId) {
        show(mContext.getString(textId));
    }
    @Override
    public boolean isShowing() {
        return mView != null && mView.getParent() != null;
    }
    @Override
    public void show() {
        if (isShowing()) {
            mHandler.removeCallbacks(mCancelTask);
            getWindowManager().removeViewImmediate(mView);
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | (mClickable ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE),
                PixelFormat.TRANSLUCENT);
        lp.gravity = mGravity;
        lp.x = mX;
        lp.y = mY;
        lp.windowAnimations = mAnimStyle;
        if (mStartAction != null) {
            mStartAction.run();
        }
        getWindowManager().addView(mView, lp);
        if (mDuration > 0) {
            mHandler.postDelayed(mCancelTask, mDuration);
        }
    }
    @Override
    public void cancel() {
        mHandler.removeCallbacks(mCancelTask);
        if (isShowing()) {
            getWindowManager().removeViewImmediate(mView);
            if (mEndAction != null) {
                mEndAction.run();
            }
        }
    }
    private WindowManager getWindowManager() {
        return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }
}
