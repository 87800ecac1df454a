/*
 * Moves its first child vertically by translationY between 0 (top) and half its own height
 * (bottom). onInterceptTouchEvent decides whether a gesture becomes a drag, and onTouchEvent then
 * moves the panel and reports progress. On release, settle animates to the nearer end and records
 * it in mTop, which onLayout reapplies after a refresh or size change. mDownY, mLastY and
 * mDragging are shared between interception and touch handling.
 */
package com.zalderix.carbon_android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The bottom panel dragged up over the map. Its first child is the panel: at the bottom it is
 * moved down by half of this layout's height, at the top it covers the layout. Dragging reports
 * the progress (0 bottom .. 1 top); on release it settles at the nearer end.
 */
public class SlideUpLayout extends FrameLayout {

    /**
     * This is the touch slop in pixels. A move must pass it from the down point before the drag is
     * taken.
     */
    private final int mSlop;
    /**
     * mDownY decides interception. mLastY is the previous event's y, so each move shifts the panel
     * only by the change since then.
     */
    private float mDownY, mLastY;
    /**
     * mRefresh starts true so the first layout places the panel.
     */
    private boolean mTop, mDragging, mRefresh = true;
    private MoveProgressListener mListener;

    public SlideUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMoveProgressListener(MoveProgressListener listener) {
        this.mListener = listener;
    }

    /**
     * true when the panel's content is reloaded: the panel is put back to its current end on the
     * next layout.
     */
    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
        requestLayout();
    }

    /**
     * Sets the panel's travel: a 1200 px tall layout gives translation 0 at the top and 600 at the
     * bottom.
     */
    private int range() {
        return getHeight() / 2;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Other layout passes leave the translation alone, so a layout during a drag or settle
        // does not make the panel jump.
        if ((mRefresh || changed) && getChildCount() > 0) {
            mRefresh = false;
            View panel = getChildAt(0);
            panel.setTranslationY(mTop ? 0 : range());
            if (mListener != null) {
                if (mTop) {
                    mListener.onSlideToTop(panel);
                } else {
                    mListener.onSlideToBottom(panel);
                }
            }
        }
    }

    private boolean inPanel(MotionEvent ev) {
        View panel = getChildAt(0);
        // The hit test uses the panel's drawn top, which is its layout top plus the translation.
        // Touches above a moved-down panel are therefore not claimed.
        return panel != null && ev.getY() >= panel.getTop() + panel.getTranslationY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // At the bottom, any drag past the slop inside the panel is taken. At the top,
                // only a downward drag is taken, and only while nothing inside can still scroll
                // up, so inner lists keep their own scrolling.
                if (!mDragging && Math.abs(dy) > mSlop && inPanel(ev)
                        && (!mTop || (dy > 0 && !canScrollUp(getChildAt(0))))) {
                    mDragging = true;
                    // The delta restarts here, so the panel does not jump by the slop distance.
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Returning true routes the rest of the gesture to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = getChildAt(0);
        if (panel == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                // Claims the gesture only when it starts on the panel.
                return inPanel(ev);
            case MotionEvent.ACTION_MOVE:
                // The new translation is the old one plus the finger movement, clamped to [0,
                // range]. With range 600, translation 500 and a 150 px move down, it stops at 600.
                float t = Math.max(0, Math.min(range(), panel.getTranslationY() + ev.getY() - mLastY));
                mLastY = ev.getY();
                mDragging = true;
                panel.setTranslationY(t);
                if (mListener != null) {
                    // Progress is 1 - t/range: t = 150 of 600 gives 0.75.
                    mListener.onMove(1f - t / range());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mListener != null) {
                        mListener.onRelease(panel);
                    }
                    // Below half the range goes to the top: with range 600, translation 250 is
                    // below 300, so the panel settles at the top.
                    settle(panel, panel.getTranslationY() < range() / 2f);
                }
                return true;
            default:
                return true;
        }
    }

    private void settle(final View panel, final boolean top) {
        // mTop is set before the animation ends, so a refresh layout during the animation places
        // the panel at the target end.
        mTop = top;
        panel.animate().translationY(top ? 0 : range())
                .setUpdateListener(a -> {
                    if (mListener != null) {
                        mListener.onMove(1f - panel.getTranslationY() / range());
                    }
                })
                .withEndAction(() -> {
                    if (mListener != null) {
                        if (top) {
                            mListener.onSlideToTop(panel);
                        } else {
                            mListener.onSlideToBottom(panel);
                        }
                    }
                }).start();
    }

    /**
     * Checks the view and, recursively, every descendant, so a scrollable list nested anywhere in
     * the panel counts.
     */
    private static boolean canScrollUp(View v) {
        if (v.canScrollVertically(-1)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScrollUp(g.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface MoveProgressListener {
        /**
         * @param progress 0 at the bottom .. 1 at the top
         */
        void onMove(Float progress);

        void onSlideToTop(View view);

        void onSlideToBottom(View view);

        void onRelease(View view);
    }
}
