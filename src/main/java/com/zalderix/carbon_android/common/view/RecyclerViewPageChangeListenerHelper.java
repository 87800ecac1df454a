package com.zalderix.carbon_android.common.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Turns the scrolling of a snapping RecyclerView into page changes: as in ViewPager, a page is
 * selected as soon as the SnapHelper would snap to it, before the scroll settles; the position is
 * reported once per change.
 */
public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {

    private final SnapHelper mSnapHelper;
    private final OnPageChangeListener mListener;
    private int mPosition = RecyclerView.NO_POSITION;

    public RecyclerViewPageChangeListenerHelper(SnapHelper snapHelper, OnPageChangeListener listener) {
        this.mSnapHelper = snapHelper;
        this.mListener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        mListener.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        mListener.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        View snap = lm == null ? null : mSnapHelper.findSnapView(lm);
        int position = snap == null ? RecyclerView.NO_POSITION : lm.getPosition(snap);
        if (position != RecyclerView.NO_POSITION && position != mPosition) {
            mPosition = position;
            mListener.onPageSelected(position);
        }
    }

    public interface OnPageChangeListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onPageSelected(int position);
    }
}
