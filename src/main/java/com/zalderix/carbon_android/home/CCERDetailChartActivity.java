/*
 * Pull-to-refresh list of CCER quota records for the office id passed as "arg1". The base list
 * activity requests the table endpoint with the parameters from addRequestParams, and getListData
 * turns each response into list items. On a refresh getListData puts a chart pane item at position
 * 0 and fires two side requests, for the bill and the chart, whose answers the adapter shows in
 * that pane. Picking a time range in the pane changes timeType and reloads only the chart; the
 * table and bill use the new range from the next refresh on. A header tab is shown once the list
 * scrolls past its first item.
 */
package com.zalderix.carbon_android.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalderix.carbon_android.BaseListActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.adapter.ChartTable2Adapter;
import com.zalderix.carbon_android.home.bean.ChartTable;
import com.zalderix.carbon_android.home.bean.ItemProperty;
import com.zalderix.carbon_android.home.bean.ResEACCER;
import com.zalderix.carbon_android.home.bean.SelectChartType;
import com.zalderix.carbon_android.home.bean.TradeData;
import com.zalderix.carbon_android.utils.MapUtil;
import com.zalderix.carbon_android.utils.RecycleViewDivider;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.RequestConfig;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;
import com.heaven7.core.util.AppUtils;
import com.heaven7.core.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class CCERDetailChartActivity extends BaseListActivity<HttpResult<List<TradeData>>> {

    @BindView(R.id.stb)
    StyledTitleBar stb;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.head_tab)
    ConstraintLayout tabHead;

    /**
     * Office id from the intent; it is sent as "officeId" by the table, bill and chart requests.
     */
    private String id;

    /**
     * Product sent by the bill and chart requests; the table request writes the same value as a
     * literal.
     */
    private static final String PRODUCT = "CCER";
    /**
     * Current time range; it starts at "1" and is replaced by the key chosen in the chart pane.
     */
    private String timeType = "1";
    /**
     * Set by onResult and read by getListData to decide whether the chart pane and side requests
     * are added.
     */
    private boolean isRefresh;
    private ChartTable2Adapter chartTable2Adapter;


    @Override
    public void handleIntentParameter(Context context) {
        super.handleIntentParameter(context);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("arg1");
        }
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        super.onInitialize(context, savedInstanceState);
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        sHelper = new StyledTitleBarHelper(this, stb);
        sHelper.setupForBack();
        sHelper.setTitle(getResources().getString(R.string.ccer_text));
        initRv();
        refresh();
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        // The adapter starts without data; items come later from getListData.
        chartTable2Adapter = new ChartTable2Adapter(this, null, timeType);
        chartTable2Adapter.setOnTabTimeSelect(new SelectChartType() {
            @Override
            public void select(String key) {
                // Only the chart is reloaded here, so the table rows and bill keep the previous
                // range until the next refresh.
                timeType = key;
                getChartData(id);
            }
        });
        return chartTable2Adapter;
    }

    @Override
    public PullToRefreshLayout getPullToRefreshLayout() {
        return mPullToRefresh;
    }

    @Override
    public void addRequestParams(MapBuilder builder) {
        // Read on each table request, so a changed timeType takes effect on the next load.
        builder.pair("product", "CCER");
        builder.pair("officeId", id);
        builder.pair("timeType", timeType);
    }

    @Override
    public RequestConfig onCreateRequestConfig() {
        return new RequestConfig("api/app/optimalCarbon/core/quotaTable",
                (byte) 2, new TypeToken<HttpResult<ChartTable>>() {
        }.getType());
    }

    @Override
    public List<?> getListData(Object data) {
        // A null response yields null rather than an empty list.
        if (data != null) {
            ChartTable chartTable = (ChartTable) data;
            List<Object> list = new ArrayList<>();
            // Only refreshes add the pane, so loads after the first page append records without a
            // second pane at the top.
            if (isRefresh) {
                // chart pane at the top of the list
                TradeData pane = new TradeData();
                // Data type 1 marks the item the adapter shows as the chart pane.
                pane.setDataType(1);
                list.add(0, pane);
                // Both side requests are sent on every refresh; each updates position 0 when its
                // answer arrives.
                getData(id);
                getChartData(id);
            }
            list.addAll(chartTable.getRecords());
            return list;
        } else {
            return null;
        }
    }

    @Override
    public void onResult(String path, boolean refresh, Object result) {
        // Stores whether this result came from a refresh, for getListData to read.
        isRefresh = refresh;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_carbon_ccer_detail;
    }


    private void initRv() {
        // Thin divider of 0.3 dp between rows, with none drawn under the last row.
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                DimenUtil.dip2px(this, 0.3f), ContextCompat.getColor(this, R.color.c_E9E9E9));
        divider.setShowBottom(false);
        getPullToRefreshLayout().getRecyclerView().addItemDecoration(divider);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The layout manager is set on the pull-to-refresh layout, which holds the recycler view.
        mPullToRefresh.setLayoutManager(linearLayoutManager);
        getPullToRefreshLayout().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    int firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    // Checked only when the scroll state changes: with item 0 (the chart pane)
                    // partly visible the first visible position is 0 and the tab stays invisible
                    // but keeps its space; at position 1 or more it appears.
                    tabHead.setVisibility(firstVisibleItemPosition > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }


    /**
     * The argument is sent as "officeId", with the current timeType.
     */
    private void getData(String orgCode) {

        MapUtil.CustomerHashMap params = MapUtil.get()
                .append("product", PRODUCT)
                .append("timeType", timeType)
                .append("officeId", orgCode);

        getNetworkComponent().ofPostBody("api/app/optimalCarbon/core/quotaBill", params)
                .jsonConsume(new TypeToken<HttpResult<ResEACCER>>() {
                }.getType(), new Consumer<ResEACCER>() {
                    @Override
                    public void accept(ResEACCER resEACCER) {
                        // Bill and chart responses both refresh position 0, and either may arrive
                        // first. A failed bill is ignored, so the pane keeps its previous bill.
                        chartTable2Adapter.setResEACCER(resEACCER);
                        chartTable2Adapter.notifyItemChanged(0);
                    }
                }).error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }).mustTask(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).startRequest();
    }


    private void getChartData(String orgCode) {

        MapUtil.CustomerHashMap params = MapUtil.get()
                .append("product", PRODUCT)
                .append("timeType", timeType)
                .append("officeId", orgCode);

        getNetworkComponent().ofPostBody("api/app/optimalCarbon/core/quotaChart", params)
                .jsonConsume(new TypeToken<HttpResult<List<ItemProperty>>>() {
                }.getType(), new Consumer<List<ItemProperty>>() {
                    @Override
                    public void accept(List<ItemProperty> itemProperties) {
                        // Replaces the chart points for the current timeType and redraws the pane
                        // at position 0.
                        chartTable2Adapter.setProperties(itemProperties);
                        chartTable2Adapter.notifyItemChanged(0);
                    }
                }).error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The chart shows the no-data text, not the previous period's points.
                        chartTable2Adapter.setProperties(new ArrayList<>());
                        chartTable2Adapter.notifyItemChanged(0);
                        ToastUtils.showShortToast(CCERDetailChartActivity.this, throwable.getMessage(), ToastUtils.TYPE_ERROR);
                    }
                }).mustTask(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).startRequest();
    }

}
