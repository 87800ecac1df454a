/*
 * Scroll view whose touch can be switched off and which tells a listener about every scroll change
 * and guesses when scrolling has stopped. A scroll change more than 50 ms after the last timer
 * restart restarts a 100 ms countdown; closer ones report scrolling not ended. When the countdown
 * runs out, the listener is told scrolling ended. The countdown exists only after
 * setScrollViewListener, which creates it.
 */
package com.zalderix.carbon_android.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private long mTime;
    private ScrollViewListener mScrollViewListener;
    private CountDownTimer timer;

    //用于控制ScrollView 的滚动展示事件
    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollEnd(boolean end);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.mScrollViewListener = scrollViewListener;
        timer = new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollEnd(false);
                }
            }

            @Override
            public void onFinish() {
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollEnd(true);
                }
            }
        };
    }

    private boolean isEnable = true;

    public void setTouchEnable(boolean enable) {
        this.isEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // While disabled the view consumes touches itself, so neither its children nor its own
        // scrolling respond.
        if (!isEnable) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnable) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        //判断列表的滚动位置
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // For example, changes at 0, 30 and 70 ms restart the countdown at 0 and 70 but report
            // not ended at 30, and the end is reported about 100 ms after the last restart.
            if (currentTimeMillis - mTime > 50) {
                mTime = currentTimeMillis;
                setScroll();  //调用计时器方法
            } else {
                mScrollViewListener.onScrollEnd(false);
            }
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    private void setScroll() {

        timer.cancel();
        timer.start();
    }
}
