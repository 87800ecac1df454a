/*
 * A WebView that reports its vertical position to an optional listener and to an optional
 * SwipeRefreshLayout. That layout is enabled only while the page sits at scroll offset 0. Both are
 * set after construction, may be left null, and are checked independently on every scroll change.
 * A touch-down at or above the top moves the page to offset 1, which itself runs onScrollChanged
 * and so disables the refresh layout for that gesture.
 */
package com.zalderix.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebViewScroll extends WebView {
    private SwipeRefreshLayout swipeRefreshLayout;
    private onScrollTop onScrollTop;

    public onScrollTop getOnScrollTop() {
        return onScrollTop;
    }

    public void setOnScrollTop(onScrollTop onScrollTop) {
        this.onScrollTop = onScrollTop;
    }

    public WebViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;

    }

    /**
     * The refresh layout stays enabled only while the vertical offset is exactly 0.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollTop != null){
            // isTop is worked out from getScrollY() rather than from t, while scroll passes the
            // new and old offsets through unchanged.
            onScrollTop.isTop((getScrollY() == 0));
            onScrollTop.scroll(l, t, oldl, oldt);
        }
        if (swipeRefreshLayout!=null) {
            swipeRefreshLayout.setEnabled(getScrollY() == 0);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // keep the page off the very top so the refresh layout does not grab the gesture
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getScrollY() <= 0) {
                // scrollTo also resets the horizontal offset to 0, and the resulting
                // onScrollChanged call reports isTop false to the listener.
                scrollTo(0, 1);
            }

        }
        return super.onTouchEvent(ev);
    }

    public interface onScrollTop {
        void isTop(boolean isTop);

        void scroll(int l, int t, int oldl, int oldt);
    }
}
