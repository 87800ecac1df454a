// Replacement for heaven7's pull-refresh library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView in a SwipeRefreshLayout with a footer under it, a placeholder layout shown
 * instead of the list, and an overlap layer over everything. Built in code. Pulling down calls
 * onRefresh; scrolling to the end calls onLoadMore; a tap on the footer calls onClickFooter.
 */
public class PullToRefreshLayout extends FrameLayout {

    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRv;
    private final FrameLayout mFooterParent;
    private final LinearLayout mPlaceholder;
    private final FrameLayout mOverlap;
    private FooterDelegate mFooter;
    private Callback mCallback;
    private PlaceHolderViewPerformer mPlaceHolderPerformer;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int mp = ViewGroup.LayoutParams.MATCH_PARENT;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mSwipe = new SwipeRefreshLayout(context);
        mRv = new RecyclerView(context);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mSwipe.addView(mRv, mp, mp);
        content.addView(mSwipe, new LinearLayout.LayoutParams(mp, 0, 1f));
        mFooterParent = new FrameLayout(context);
        content.addView(mFooterParent, mp, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(content, mp, mp);
        mPlaceholder = new LinearLayout(context);
        mPlaceholder.setOrientation(LinearLayout.VERTICAL);
        mPlaceholder.setVisibility(GONE);
        addView(mPlaceholder, mp, mp);
        mOverlap = new FrameLayout(context);
        addView(mOverlap, mp, mp);

        mSwipe.setOnRefreshListener(() -> {
            if (mCallback != null) {
                mCallback.onRefresh(this);
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && mCallback != null && !rv.canScrollVertically(1)) {
                    mCallback.onLoadMore(PullToRefreshLayout.this);
                }
            }
        });
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }

    public RecyclerView getRecyclerView() {
        return mRv;
    }

    /** the layer over the whole layout (error / empty views go here). */
    public ViewGroup getWholeOverlapView() {
        return mOverlap;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRv.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRv.setAdapter(adapter);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public FooterDelegate getFooterDelegate() {
        return mFooter;
    }

    public void setFooterDelegate(final FooterDelegate delegate) {
        this.mFooter = delegate;
        delegate.prepareFooterView(mRv);
        View view = delegate.getView();
        mFooterParent.addView(view);
        view.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickFooter(this, v, delegate.getState());
            }
        });
    }

    public void setPlaceHolderViewPerformer(PlaceHolderViewPerformer performer) {
        this.mPlaceHolderPerformer = performer;
    }

    /**
     * The empty body drops the performer in this stub, whereas the pull-refresh library's layout
     * keeps it and uses it to build its loading footer's state views.
     */
    public void setStatePerformer(LoadingFooterView.StatePerformer performer) {
    }

    /** ends the refresh in progress. */
    public void setLoadingComplete() {
        mSwipe.setRefreshing(false);
    }

    /** hides the list and shows the placeholder layout for the state. */
    public void showPlaceHolderView(int state) {
        mSwipe.setVisibility(GONE);
        mPlaceholder.setVisibility(VISIBLE);
        if (mPlaceHolderPerformer != null) {
            mPlaceHolderPerformer.performPlaceHolderView(this, mPlaceholder, state);
        }
    }

    public void showContentView() {
        mPlaceholder.setVisibility(GONE);
        mSwipe.setVisibility(VISIBLE);
    }

    public interface Callback {
        void onRefresh(PullToRefreshLayout layout);

        void onLoadMore(PullToRefreshLayout layout);

        void onClickFooter(PullToRefreshLayout layout, View footer, int state);
    }

    public interface PlaceHolderViewPerformer {
        void performPlaceHolderView(PullToRefreshLayout layout, LinearLayout contentLayout, int state);
    }
}
