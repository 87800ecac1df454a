/*
 * Adapts a PullToRefreshLayout to the AppLoadingComponent interface, so callers drive
 * pull-to-refresh, the load-more footer, placeholders and the empty and error screens through one
 * object. The constructor installs a CommonFooterDelegate as the footer and builds both delegates
 * over the layout's whole overlap view, a parent they share with showContent. Listener setters
 * wrap the caller's performer or callback in the layout's own interface and pass this component
 * back on every event. Footer state numbers pass unchanged from showLoading and onRefresh into the
 * footer delegate's setState.
 */
package com.zalderix.carbon_android.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.utils.CommonUtils;
import com.heaven7.adapter.AdapterManager;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.pullrefresh.FooterDelegate;
import com.heaven7.android.pullrefresh.LoadingFooterView;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;
import com.heaven7.core.util.Logger;

import retrofit2.HttpException;

public final class AppLoadingComponentImpl implements AppLoadingComponent {

    private static final String TAG = "AppLoadingComponentImpl";
    private final PullToRefreshLayout mPullLayout;

    private final ErrorDelegateImpl mErrorDelegate;
    private final EmptyDelegateImpl mEmptyDelegate;

    public AppLoadingComponentImpl(PullToRefreshLayout pullLayout) {
        this.mPullLayout = pullLayout;
        SwipeRefreshLayout layout = pullLayout.getSwipeRefreshLayout();
        // Reapplies the layout's current start and end progress offsets with scaling turned off,
        // so only the scale flag changes.
        layout.setProgressViewOffset(false, layout.getProgressViewStartOffset(), layout.getProgressViewEndOffset());
        pullLayout.setFooterDelegate(new CommonFooterDelegate());
        // Both delegates inflate their views once here and reuse them; the error delegate is told
        // to attach its own view when shown.
        mErrorDelegate = new ErrorDelegateImpl(pullLayout.getWholeOverlapView(), true);
        mEmptyDelegate = new EmptyDelegateImpl(pullLayout.getWholeOverlapView());
    }

    @Override
    public View getLoadingView() {
        FooterDelegate delegate = mPullLayout.getFooterDelegate();
        // prepareFooterView must run before the view is read; with the CommonFooterDelegate from
        // the constructor it inflates on the first call only, and later calls return the same
        // view.
        delegate.prepareFooterView(getRecyclerView());
        return delegate.getView();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mPullLayout.getRecyclerView();
    }

    @Override
    public void setPlaceholderViewPerformer(final PlaceholderViewPerformer performer) {
        mPullLayout.setPlaceHolderViewPerformer(new PullToRefreshLayout.PlaceHolderViewPerformer() {
            @Override
            public void performPlaceHolderView(PullToRefreshLayout pullLayout, LinearLayout contentLayout, int state) {
                // Hands the performer this component rather than the pull layout, with the state
                // value forwarded unchanged.
                performer.performPlaceholderView(AppLoadingComponentImpl.this, contentLayout, state);
            }
        });
    }

    @Override
    public void setLoadingStatePerformer(final LoadingStatePerformer performer) {
        mPullLayout.setStatePerformer(new LoadingFooterView.StatePerformer() {
            @Override
            public View performViewStub(ViewStub vs_foot, int state) {
                return performer.performState(vs_foot, state);
            }
        });
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mPullLayout.setLayoutManager(layoutManager);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter recyclerViewAdapter) {
        // An adapter without IHeaderFooterManager is still set; the check only writes a warning to
        // standard error.
        if (!(recyclerViewAdapter instanceof AdapterManager.IHeaderFooterManager)) {
            System.err.println("adapter should impl IHeaderFooterManager.");
        }
        mPullLayout.setAdapter(recyclerViewAdapter);
    }

    @Override
    public void setCallback(final Callback callback) {
        mPullLayout.setCallback(new PullToRefreshLayout.Callback() {
            @Override
            public void onRefresh(PullToRefreshLayout pull) {
                // Puts the footer back in state 1 before the refresh callback runs; with
                // CommonFooterDelegate that hides the footer, and because its setState
                // dereferences the inflated view, the footer must already have been prepared.
                pull.getFooterDelegate().setState(1);
                callback.onRefresh(AppLoadingComponentImpl.this);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pull) {
                callback.onLoadMore(AppLoadingComponentImpl.this);
            }

            @Override
            public void onClickFooter(PullToRefreshLayout pull, View footer, int currState) {
                callback.onClickLoadingView(AppLoadingComponentImpl.this, footer, currState);
            }
        });
    }

    @Override
    public void setLoadingComplete() {
        mPullLayout.setLoadingComplete();
    }

    @Override
    public void showPlaceholderView(int state) {
        mPullLayout.showPlaceHolderView(state);
    }

    @Override
    public void showContent(int state) {
        //hide
        mPullLayout.getWholeOverlapView().removeAllViews();
        // The overlap view was just emptied, which already detaches both delegates' views, so the
        // hide calls below find no parent and do nothing unless a view was placed elsewhere.
        mPullLayout.showContentView();
        if (getEmptyDelegate() != null) {
            getEmptyDelegate().hide();
        }
        if (getErrorDelegate() != null) {
            getErrorDelegate().hide();
        }
        Logger.d(TAG, "visible: " + mPullLayout.getSwipeRefreshLayout().getVisibility());
    }

    @Override
    public ViewDelegate getErrorDelegate() {
        return mErrorDelegate;
    }

    @Override
    public ViewDelegate getEmptyDelegate() {
        return mEmptyDelegate;
    }

    @Override
    public void showLoading(int state) {
        FooterDelegate delegate = mPullLayout.getFooterDelegate();
        // Only states 1 to 4 are accepted, each forwarded unchanged: showLoading(3) calls
        // setState(3), while showLoading(0) throws UnsupportedOperationException.
        switch (state) {
            case 1:
                delegate.setState(1);
                break;

            case 2:
                delegate.setState(2);
                break;

            case 3:
                delegate.setState(3);
                break;

            case 4:
                delegate.setState(4);
                break;

            default:
                throw new UnsupportedOperationException("wrong state = " + state);
        }
    }

    /**
     * Shows the empty-data layout by replacing every child of the shared overlap view with its own
     * view; its refresh view and its main view are the same inflated root.
     */
    private static class EmptyDelegateImpl implements AppLoadingComponent.ViewDelegate {
        private final ViewGroup mParent;
        private final View mView;
        private final TextView mTv_notice;
        private final ImageView mIv_notice;
        private final View mTv_Reload;
        private CharSequence mInitNotice;

        public EmptyDelegateImpl(ViewGroup mParent) {
            this.mParent = mParent;
            mView = LayoutInflater.from(mParent.getContext()).inflate(R.layout.include_empty_data, mParent, false);
            mTv_Reload = mView.findViewById(R.id.tv_reload);
            mTv_notice = mView.findViewById(R.id.tv_notice);
            mIv_notice = mView.findViewById(R.id.iv_notice);
            // Captures the text the layout was inflated with, which reset() restores after show()
            // has overwritten it.
            mInitNotice = mTv_notice.getText();
        }

        @Override
        public void show(int state, String message, Throwable t) {
            // A throwable overrides the message argument: an HttpException gives its HTTP status
            // message, anything else its getMessage(); show(0, "none", new IOException("timeout"))
            // displays "timeout".
            if (t != null) {
                message = t instanceof HttpException ? ((HttpException) t).message() : t.getMessage();
            }
            // A null message, passed or taken from the throwable, keeps the previous text instead
            // of clearing it.
            if (message != null) {
                mTv_notice.setText(message);
            }
            // Clearing the parent first makes the empty view its only child and prevents adding it
            // twice.
            mParent.removeAllViews();
            mParent.addView(mView);
        }

        @Override
        public void hide() {
            // Removes the view from whichever parent holds it, so hiding does nothing once it is
            // already detached.
            final ViewParent parent = mView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mView);
            }
        }

        @Override
        public void reset() {
            mTv_notice.setText(mInitNotice);
        }

        @Override
        public View getRefreshView() {
            return mView;
        }

        @Override
        public View getReloadView() {
            return mTv_Reload;
        }

        @Override
        public View getView() {
            return mView;
        }

        @Override
        public ImageView getImageView() {
            return mIv_notice;
        }
    }

    /**
     * Shows the network-error layout; unlike the empty delegate it leaves the parent's other
     * children in place and returns null from getRefreshView.
     */
    public static class ErrorDelegateImpl implements AppLoadingComponent.ViewDelegate {
        private final ViewGroup mParent;
        private final View mView;
        /**
         * When false, show() only updates the notice text and the caller must place getView() in a
         * hierarchy.
         */
        private final boolean addViewForShow;
        private final TextView mTv_notice;
        private final ImageView mIv_notice;
        private final View mTv_Reload;
        private CharSequence mInitNotice;

        public ErrorDelegateImpl(ViewGroup mParent, boolean addViewForShow) {
            this.addViewForShow = addViewForShow;
            this.mParent = mParent;
            mView = LayoutInflater.from(mParent.getContext()).inflate(R.layout.include_net_error, mParent, false);
            mTv_Reload = mView.findViewById(R.id.tv_reload);
            mTv_notice = mView.findViewById(R.id.tv_notice);
            mIv_notice = mView.findViewById(R.id.iv_notice);
            mInitNotice = mTv_notice.getText();
        }

        @Override
        public void show(int state, String message, Throwable t) {
            if (t != null) {
                // Any throwable replaces the message argument with the text
                // CommonUtils.getErrorMessage builds from it.
                message = CommonUtils.getErrorMessage(t);
            }
            if (message != null) {
                mTv_notice.setText(message);
            }
            if (addViewForShow) {
                // Detaching first avoids the IllegalStateException addView throws for a child that
                // already has a parent, so two show calls in a row just re-append the view.
                final ViewParent parent = mView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mView);
                }
                mParent.addView(mView);
            }
        }

        @Override
        public void hide() {
            final ViewParent parent = mView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mView);
            }
        }

        @Override
        public void reset() {
            mTv_notice.setText(mInitNotice);
        }

        @Override
        public View getReloadView() {
            return mTv_Reload;
        }

        @Override
        public View getView() {
            return mView;
        }

        @Override
        public ImageView getImageView() {
            return mIv_notice;
        }

        @Override
        public View getRefreshView() {
            return null;
        }
    }
}
