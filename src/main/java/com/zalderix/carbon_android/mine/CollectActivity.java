/*
 * Shows a pull-to-refresh list of collected headline items: the SimpleListActivity base takes the
 * adapter, refresh layout and request settings supplied here, loads api/app/headline/collect/list,
 * and parses the reply with Gson as an HttpResult holding a list of MessageItem.
 */
package com.zalderix.carbon_android.mine;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.SimpleListActivity;
import com.zalderix.carbon_android.common.adapter.MessageAdapter;
import com.zalderix.carbon_android.home.bean.MessageItem;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.component.network.RequestConfig;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;
import com.heaven7.core.util.AppUtils;

import java.util.List;

/**
 * 新闻收藏列表
 */
public class CollectActivity extends SimpleListActivity<MessageItem> {
    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        super.onInitialize(context, savedInstanceState);
        AppUtils.fitStatusBarTextColor(getWindow(), true);
    }
    @Override
    protected void setupTitleBar(StyledTitleBar titleBar) {
        titleBar.setTitle(getResources().getString(R.string.collect_list_text));
        // The helper is stored in the inherited sHelper field and wires the title bar's back
        // action.
        sHelper = new StyledTitleBarHelper(this, titleBar);
        sHelper.setupForBack();
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        return new MessageAdapter(this,null);
    }

    @Override
    public PullToRefreshLayout getPullToRefreshLayout() {
        return mPullLayout;
    }

    @Override
    public RequestConfig onCreateRequestConfig() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime so the response
        // can be parsed into a typed list.
        return new RequestConfig("api/app/headline/collect/list", (byte) 2,
                new TypeToken<HttpResult<List<MessageItem>>>() {
                }.getType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means items collected or removed on other screens show up when
        // the user comes back here.
        refresh();
    }
}
