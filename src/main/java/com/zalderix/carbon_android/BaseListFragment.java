/*
 * Fragment version of the paged list base. BaseFragment calls onInitialize from onViewCreated
 * after view binding, so the pull-to-refresh layout bound from R.id.pullToRefresh already exists
 * when the ListHelper is created. That bound view is the only source of the layout, which is why
 * getPullToRefreshLayout is final.
 */
package com.zalderix.carbon_android;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalderix.carbon_android.impl.SimpleListFactory;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.list.ListHelper;
import com.heaven7.android.pullrefresh.FooterDelegate;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

public abstract class BaseListFragment<T> extends BaseFragment implements ListHelper.Callback{

    /**
     * Required binding: every subclass layout must contain R.id.pullToRefresh or binding fails.
     */
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullLayout;

    private ListHelper<T> mListHelper;

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        // Creates the helper with this fragment as callback; it stays null until this runs.
        mListHelper = new ListHelper<>(this, new SimpleListFactory(this), this);
        mListHelper.onInitialize(context, savedInstanceState);
    }

    @Override
    public final PullToRefreshLayout getPullToRefreshLayout() {
        return mPullLayout;
    }

    public void requestData(boolean refresh) {
        mListHelper.requestData(refresh);
    }

    @Override
    public AppLoadingComponent getAppLoadingComponent() {
        return mListHelper.getAppLoadingComponent();
    }

    @Override
    public void refresh() {
        // Shows the refresh spinner, then requests the first page from the helper.
        getPullToRefreshLayout().getSwipeRefreshLayout().setRefreshing(true);
        mListHelper.requestData(true);
    }

    public ListHelper<T> getListHelper() {
        return mListHelper;
    }

    @Override
    public  void addRequestParams(MapBuilder mb){}

    @Override
    public FooterDelegate getFooterDelegate() {
        return null;
    }

    @Override
    public abstract RecyclerView.Adapter onCreateAdapter() ;

}
