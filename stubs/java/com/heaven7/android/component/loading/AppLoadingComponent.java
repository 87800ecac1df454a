// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.loading;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** The loading states of a list page: content, placeholder, footer (1 idle, 2 all loaded, 3 loading, 4 error). */
public interface AppLoadingComponent {
    View getLoadingView();

    RecyclerView getRecyclerView();

    void setPlaceholderViewPerformer(PlaceholderViewPerformer performer);

    void setLoadingStatePerformer(LoadingStatePerformer performer);

    void setLayoutManager(RecyclerView.LayoutManager layoutManager);

    void setAdapter(RecyclerView.Adapter adapter);

    void setCallback(Callback callback);

    /** ends the refresh / load-more in progress. */
    void setLoadingComplete();

    void showPlaceholderView(int state);

    void showContent(int state);

    ViewDelegate getErrorDelegate();

    ViewDelegate getEmptyDelegate();

    /** sets the footer state. */
    void showLoading(int state);

    interface Callback {
        void onRefresh(AppLoadingComponent component);

        void onLoadMore(AppLoadingComponent component);

        void onClickLoadingView(AppLoadingComponent component, View view, int state);
    }

    /** A view shown over the list, e.g. for errors or no data. */
    interface ViewDelegate {
        void show(int state, String message, Throwable t);

        void hide();

        void reset();

        View getRefreshView();

        View getReloadView();

        View getView();

        ImageView getImageView();
    }

    interface PlaceholderViewPerformer {
        void performPlaceholderView(AppLoadingComponent component, LinearLayout contentLayout, int state);
    }

    interface LoadingStatePerformer {
        View performState(ViewStub stub, int state);
    }
}
