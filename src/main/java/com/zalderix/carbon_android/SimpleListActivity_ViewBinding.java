/*
 * Finds the title bar and the pull-to-refresh layout of a SimpleListActivity after the base
 * binding has run. On unbind it nulls those two fields before the base binding clears its own.
 */
package com.zalderix.carbon_android;

import android.view.View;

import butterknife.internal.Utils;

import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

public class SimpleListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SimpleListActivity target;

    public SimpleListActivity_ViewBinding(SimpleListActivity target) {
        // When no view is given, the window's decor view is the root searched for both views.
        this(target, target.getWindow().getDecorView());
    }

    public SimpleListActivity_ViewBinding(SimpleListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mStb = Utils.findRequiredViewAsType(source, R.id.stb, "field 'mStb'", StyledTitleBar.class);
        target.mPullLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullLayout'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SimpleListActivity target = this.target;
        // A second unbind fails, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStb = null;
        target.mPullLayout = null;

        // The base binding is unbound last, the reverse of the constructor, where it binds first.
        super.unbind();
    }
}
