// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.network.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.NetworkComponent;
import com.heaven7.android.component.network.NetworkContext;
import com.heaven7.android.component.network.RequestConfig;
import com.heaven7.android.pullrefresh.FooterDelegate;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A paged list: refresh loads page 1, load-more the next page, through the page's network
 * component. The request carries "pageNo" (from 1) and "pageSize" plus the callback's parameters.
 * A page shorter than pageSize ends the list. Footer states: 1 idle, 2 all loaded, 3 loading, 4 error.
 */
public class ListHelper<T> {

    private final NetworkContext mContext;
    private final Factory mFactory;
    private final Callback mCallback;
    private final PageManager mPageManager = new PageManager();
    private AppLoadingComponent mLoading;
    private IAdapterDelegate mAdapterDelegate;
    private NetworkComponent.Chain mChain;
    private boolean mRequesting;
    /** what a tap on the error footer retries. */
    private boolean mRetryRefresh;

    public ListHelper(NetworkContext context, Factory factory, Callback callback) {
        this.mContext = context;
        this.mFactory = factory;
        this.mCallback = callback;
    }

    public void onInitialize(Context context, Bundle savedInstanceState) {
        PullToRefreshLayout layout = mCallback.getPullToRefreshLayout();
        mLoading = mFactory.onCreateAppLoadingComponent(layout);
        mAdapterDelegate = mFactory.onCreateAdapterDelegate(layout.getRecyclerView());
        mLoading.setCallback(new AppLoadingComponent.Callback() {
            @Override
            public void onRefresh(AppLoadingComponent component) {
                requestData(true);
            }

            @Override
            public void onLoadMore(AppLoadingComponent component) {
                requestData(false);
            }

            @Override
            public void onClickLoadingView(AppLoadingComponent component, View view, int state) {
                if (state == 4) {
                    requestData(mRetryRefresh);
                }
            }
        });
    }

    public AppLoadingComponent getAppLoadingComponent() {
        return mLoading;
    }

    public IAdapterDelegate getAdapterDelegate() {
        return mAdapterDelegate;
    }

    public PageManager getPageManager() {
        return mPageManager;
    }

    /** @param refresh true for the first page, false for the next one. */
    public void requestData(final boolean refresh) {
        if (mRequesting) {
            if (!refresh) {
                return;
            }
            mChain.cancel();
        }
        if (refresh) {
            mPageManager.pageNo = 1;
            mPageManager.allLoadDone = false;
            mLoading.showContent(0);
        } else if (mPageManager.allLoadDone) {
            mLoading.setLoadingComplete();
            return;
        } else {
            mLoading.showLoading(3);
        }
        final RequestConfig config = mCallback.onCreateRequestConfig();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", mPageManager.pageNo);
        map.put("pageSize", mPageManager.pageSize);
        mCallback.addRequestParams(new MapBuilder(map));
        NetworkComponent nc = mContext.getNetworkComponent();
        final NetworkComponent.Chain chain = config.method == 1 ? nc.ofGet(config.url, map) : nc.ofPostBody(config.url, map);
        mChain = chain;
        mRequesting = true;
        chain.jsonConsume(config.type, (Object data) -> onResult(config, refresh, data))
                .error(t -> onFailed(refresh, t))
                .mustTask(() -> {
                    if (mChain == chain) {
                        mRequesting = false;
                        mLoading.setLoadingComplete();
                    }
                })
                .startRequest();
    }

    private void onResult(RequestConfig config, boolean refresh, Object data) {
        mCallback.onResult(config.url, refresh, data);
        List<?> list = mCallback.getListData(data);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (refresh) {
            mAdapterDelegate.replaceAllItems(list);
        } else {
            mAdapterDelegate.addItems(list);
        }
        mPageManager.pageNo++;
        if (list.size() < mPageManager.pageSize) {
            mPageManager.allLoadDone = true;
        }
        boolean empty = mAdapterDelegate.getItemSize() == 0;
        mLoading.showLoading(mPageManager.allLoadDone && !empty ? 2 : 1);
        if (refresh && empty) {
            show(mLoading.getEmptyDelegate(), null);
        }
    }

    private void onFailed(boolean refresh, Throwable t) {
        mRetryRefresh = refresh;
        if (refresh && mAdapterDelegate.getItemSize() == 0) {
            mLoading.showLoading(1);
            show(mLoading.getErrorDelegate(), t);
        } else {
            mLoading.showLoading(4);
        }
    }

    private void show(AppLoadingComponent.ViewDelegate delegate, Throwable t) {
        delegate.show(0, null, t);
        View reload = delegate.getReloadView();
        if (reload != null) {
            reload.setOnClickListener(v -> requestData(true));
        }
    }

    /** The page state. pageNo is the page the next request asks for. */
    public static class PageManager {
        int pageNo = 1;
        int pageSize = 10;
        boolean allLoadDone;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public boolean isAllLoadDone() {
            return allLoadDone;
        }

        public void setAllLoadDone(boolean allLoadDone) {
            this.allLoadDone = allLoadDone;
        }
    }

    /** Creates the list's loading component and adapter delegate. */
    public static abstract class Factory {
        public abstract AppLoadingComponent onCreateAppLoadingComponent(PullToRefreshLayout layout);

        public abstract IAdapterDelegate onCreateAdapterDelegate(RecyclerView rv);
    }

    /** The list page. */
    public interface Callback {
        PullToRefreshLayout getPullToRefreshLayout();

        FooterDelegate getFooterDelegate();

        RequestConfig onCreateRequestConfig();

        /** adds the page's own request parameters. */
        void addRequestParams(MapBuilder builder);

        /** called with each reply (the parsed data), before getListData. */
        default void onResult(String url, boolean refresh, Object data) {
        }

        /** the items of the reply: a list, or the list of a ListDataOwner. */
        default List<?> getListData(Object data) {
            if (data instanceof List) {
                return (List<?>) data;
            }
            return data instanceof ListDataOwner ? ((ListDataOwner) data).getListData() : null;
        }
    }
}
