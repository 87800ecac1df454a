/*
 * Activity base for a paged list. BaseActivity calls onInitialize at the end of onCreate, and it
 * builds a ListHelper with this activity as callback, then initializes it. Refreshing, requests
 * and the loading component all go through that helper. Subclasses supply the pull-to-refresh
 * layout, the adapter and the request config.
 */
package com.zalderix.carbon_android;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.impl.SimpleListFactory;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.RequestConfig;
import com.heaven7.android.component.network.list.ListHelper;
import com.heaven7.android.pullrefresh.FooterDelegate;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

public abstract class BaseListActivity<T> extends BaseActivity implements ListHelper.Callback {

    private ListHelper<T> mListHelper;


    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        // mListHelper stays null until this runs, so refresh, requestData and
        // getAppLoadingComponent must not be called earlier.
        mListHelper = new ListHelper<>(this, new SimpleListFactory(this) ,this);
        mListHelper.onInitialize(context, savedInstanceState);
    }

    public void refresh() {
        // Shows the refresh spinner first, then asks the helper for the first page.
        getPullToRefreshLayout().getSwipeRefreshLayout().setRefreshing(true);
        requestData(true);
    }

    public void requestData(boolean refresh) {
        mListHelper.requestData(refresh);
    }

    @Override
    public AppLoadingComponent getAppLoadingComponent() {
        // Replaces the owner's loading component with the list helper's.
        return mListHelper.getAppLoadingComponent();
    }

    public ListHelper<T> getListHelper() {
        return mListHelper;
    }

    /**
     * Default adds no extra request parameters.
     */
    @Override
    public void addRequestParams(MapBuilder mb) {

    }

    @Override
    public FooterDelegate getFooterDelegate() {
        return null;
    }

    @Override
    public abstract PullToRefreshLayout getPullToRefreshLayout();

    @Override
    public abstract RecyclerView.Adapter onCreateAdapter();

    @Override
    public abstract RequestConfig onCreateRequestConfig();
}
