/*
 * Supplies the list screen with a loading component built over the pull-to-refresh layout, and
 * with an item delegate that lets list code count, clear, add and replace items without knowing
 * the adapter class. onCreateAdapterDelegate asks the shared AppContext for its adapter and
 * registers that adapter with the context's loading component. It then wraps the adapter's item
 * manager in one of two private delegates, which map the same four operations onto two different
 * manager APIs.
 */
package com.zalderix.carbon_android.impl;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.AppContext;
import com.heaven7.adapter.AdapterManager;
import com.heaven7.adapter.ExpendableAdapter;
import com.heaven7.adapter.IExpendableManager;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.QuickRecycleViewAdapter2;
import com.heaven7.android.component.loading.AppLoadingComponent;
import com.heaven7.android.component.network.list.IAdapterDelegate;
import com.heaven7.android.component.network.list.ListHelper;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The default list factory.
 */
public final class SimpleListFactory extends ListHelper.Factory {

    /**
     * Both the adapter and the loading component are read from this context, so
     * getAppLoadingComponent must return a component before onCreateAdapterDelegate is called.
     */
    private final AppContext context;

    public SimpleListFactory(AppContext context) {
        this.context = context;
    }

    @Override
    public AppLoadingComponent onCreateAppLoadingComponent(PullToRefreshLayout layout) {
        return new AppLoadingComponentImpl(layout);
    }

    @Override
    public IAdapterDelegate onCreateAdapterDelegate(RecyclerView rv) {
        // A new adapter is requested on each call, and setAdapter runs before the type check, so
        // an unsupported adapter is still registered with the loading component before the
        // exception below is thrown.
        RecyclerView.Adapter adapter = context.onCreateAdapter();
        context.getAppLoadingComponent().setAdapter(adapter);
        if (adapter instanceof QuickRecycleViewAdapter) {
            return new AdapterManagerDelegate(((QuickRecycleViewAdapter) adapter).getAdapterManager());
        } else if (adapter instanceof QuickRecycleViewAdapter2) {
            return new AdapterManagerDelegate(((QuickRecycleViewAdapter2) adapter).getAdapterManager());
        } else if (adapter instanceof ExpendableAdapter) {
            return new ExpendableDelegate(((ExpendableAdapter) adapter).getManager());
        }
        // Only the three adapter types checked above are accepted; any other adapter class ends
        // here.
        throw new UnsupportedOperationException();
    }

    private static class AdapterManagerDelegate implements IAdapterDelegate {

        private final AdapterManager<?> am;

        public AdapterManagerDelegate(AdapterManager<?> am) {
            this.am = am;
        }

        @Override
        public int getItemSize() {
            return am.getItemSize();
        }

        @Override
        public void clearItems() {
            am.clearItems();
        }

        @Override
        public void addItems(List list) {
            am.addItems(list);
        }

        @Override
        public void replaceAllItems(List list) {
            am.replaceAllItems(list);
        }
    }

    private static class ExpendableDelegate implements IAdapterDelegate {

        final IExpendableManager manager;

        public ExpendableDelegate(IExpendableManager manager) {
            this.manager = manager;
        }

        @Override
        public int getItemSize() {
            // The size is read from the list that getItems returns, so getItems must not return
            // null.
            return manager.getItems().size();
        }

        @Override
        public void clearItems() {
            // The manager is cleared by handing it a new empty ArrayList through setItems, the
            // same call replaceAllItems uses.
            manager.setItems(new ArrayList<>());
        }

        @Override
        public void addItems(List<?> list) {
            manager.addItems(list);
        }

        @Override
        public void replaceAllItems(List<?> list) {
            manager.setItems(list);
        }
    }

}
