/*
 * Looks up the pull-to-refresh layout of a BaseListFragment in its root view when constructed, and
 * clears that field again on unbind. Each binding can be unbound once.
 */
package com.zalderix.carbon_android;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.heaven7.android.pullrefresh.PullToRefreshLayout;

public class BaseListFragment_ViewBinding implements Unbinder {

    private BaseListFragment target;

    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;
        target.mPullLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh,
                "field 'mPullLayout'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BaseListFragment target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullLayout = null;
    }
}
