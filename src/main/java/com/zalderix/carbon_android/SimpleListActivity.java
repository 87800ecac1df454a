/*
 * Base for list screens that show a styled title bar above a pull-to-refresh list, laid out by
 * ac_simple_list. Subclasses configure the title bar and inherit the list behaviour.
 */
package com.zalderix.carbon_android;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

public abstract class SimpleListActivity<T> extends BaseListActivity<T> {

    @BindView(R.id.stb)
    StyledTitleBar mStb;
    @BindView(R.id.pullToRefresh)
    public PullToRefreshLayout mPullLayout;

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        // The title bar is set up before the base list initialization runs. Subclasses therefore
        // configure it before any list setup happens.
        setupTitleBar(mStb);
        super.onInitialize(context, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_simple_list;
    }

    protected abstract void setupTitleBar(StyledTitleBar stb);

}
