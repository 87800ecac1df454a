/*
 * Shows quota data for one office id as a list whose row 0 is a header carrying a summary and a
 * chart, followed by table records. The base list refresh fetches the quotaTable endpoint;
 * getListData reads the isRefresh flag stored by onResult and, on a refresh, prepends the header
 * row and starts two side requests, quotaBill and quotaChart. Their results are pushed into the
 * adapter, which then rebinds only row 0. All three requests share PRODUCT, id and timeType;
 * changing the period in the header refetches just the chart, and selecting a tab refetches just
 * the summary.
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
import com.zalderix.carbon_android.common.event.OnSelectTab;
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

/**
 * 配额
 */
public class QuotaDetailChartActivity extends BaseListActivity<HttpResult<List<TradeData>>> {
    /**
     * Fixed product code sent with all three requests.
     */
    private static final String PRODUCT = "EA";
    /**
     * Starts at "1", is handed to the adapter at creation, and is later changed only by the
     * adapter's period selector.
     */
    private String timeType = "1";
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.stb)
    StyledTitleBar stb;
    @BindView(R.id.head_tab)
    ConstraintLayout tabHead;
    private String id;
    private ChartTable2Adapter chartTable2Adapter;
    /**
     * Whether the latest list load was a refresh rather than a further page; decides if the header
     * row is rebuilt.
     */
    private boolean isRefresh;

    @Override
    public void handleIntentParameter(Context context) {
        super.handleIntentParameter(context);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // "arg1" holds the office id used in every request; without extras id stays null.
            id = bundle.getString("arg1");
        }
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        super.onInitialize(context, savedInstanceState);
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        sHelper = new StyledTitleBarHelper(QuotaDetailChartActivity.this, stb);
        sHelper.setupForBack();
        sHelper.setTitle(getResources().getString(R.string.quota_text));
        // initRv runs before refresh so the divider, layout manager and scroll listener are in
        // place before the first data arrives.
        initRv();
        refresh();
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        chartTable2Adapter = new ChartTable2Adapter(QuotaDetailChartActivity.this, null, timeType);
        chartTable2Adapter.setOnTabTimeSelect(new SelectChartType() {
            @Override
            public void select(String type) {
                // timeType is updated first so getChartData sends the new period; the table itself
                // is not reloaded.
                timeType = type;
                getChartData(id);
            }
        });
        chartTable2Adapter.setOnSelectTab(new OnSelectTab() {
            @Override
            public void select(View view, int position) {
                // A tab selection reloads only the summary, for the current timeType.
                getData(id);
            }
        });
        return chartTable2Adapter;
    }

    @Override
    public PullToRefreshLayout getPullToRefreshLayout() {
        return mPullToRefresh;
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_carbon_ccer_detail;
    }

    @Override
    public void addRequestParams(MapBuilder builder) {
        builder.pair("product", PRODUCT);
        builder.pair("officeId", id);
        builder.pair("timeType", timeType);
    }

    @Override
    public RequestConfig onCreateRequestConfig() {
        // Responses are parsed as HttpResult<ChartTable>, which is why getListData casts to
        // ChartTable rather than using the class's declared list type.
        return new RequestConfig("api/app/optimalCarbon/core/quotaTable", (byte) 2,
                new TypeToken<HttpResult<ChartTable>>() {
                }.getType());
    }

    @Override
    public List<?> getListData(Object response) {
        if (response != null) {
            ChartTable chartTable = (ChartTable) response;
            List lists = new ArrayList();
            // On a refresh the list restarts with a TradeData of dataType 0 at index 0, the row
            // the side requests later rebind; further pages append records only.
            if (isRefresh) {
                TradeData tradeData = new TradeData();
                tradeData.setDataType(0);
                lists.add(0, tradeData);
                getData(id);
                getChartData(id);
            }
            lists.addAll(chartTable.getRecords());
            return lists;
        }
        // A null response yields a null list.
        return null;
    }

    @Override
    public void onResult(String path, boolean refresh, Object result) {
        isRefresh = refresh;
    }

    private void initRv() {
        // Divider lines are 0.3 dp high in a light grey, with the bottom line turned off.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(QuotaDetailChartActivity.this, LinearLayoutManager.VERTICAL, DimenUtil.dip2px(QuotaDetailChartActivity.this, 0.3f),
                ContextCompat.getColor(QuotaDetailChartActivity.this, R.color.c_E9E9E9));
        recycleViewDivider.setShowBottom(false);
        getPullToRefreshLayout().getRecyclerView().addItemDecoration(recycleViewDivider);
        LinearLayoutManager manager = new LinearLayoutManager(QuotaDetailChartActivity.this, LinearLayoutManager.VERTICAL, false);
        mPullToRefresh.setLayoutManager(manager);
        getPullToRefreshLayout().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Only the first partly visible position is used: first visible position 1
                    // shows the sticky tab head, 0 hides it, so it appears once the header row has
                    // fully left the screen. Checked only when the scroll state changes.
                    int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    tabHead.setVisibility(firstVisibleItemPosition > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    private void getData(String id) {
        // Same three parameters as the table request, sent as a POST body.
        MapUtil.CustomerHashMap map = MapUtil.get().append("product", PRODUCT).append("timeType", timeType).append("officeId", id);
        getNetworkComponent()
                .ofPostBody("api/app/optimalCarbon/core/quotaBill", map)
                .jsonConsume(new TypeToken<HttpResult<ResEACCER>>() {
                }.getType(), new Consumer<ResEACCER>() {
                    @Override
                    public void accept(ResEACCER resEACCER) {
                        // Stores the summary and rebinds only row 0, the header.
                        chartTable2Adapter.setResEACCER(resEACCER);
                        chartTable2Adapter.notifyItemChanged(0);
                    }
                })
                .error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                })
                .mustTask(new Runnable() {
                    @Override
                    public void run() {

                    }
                }).startRequest();
    }

    private void getChartData(String id) {
        // Sends the current timeType, so a period change from the header reaches the server here.
        MapUtil.CustomerHashMap map = MapUtil.get().append("product", PRODUCT).append("timeType", timeType).append("officeId", id);
        getNetworkComponent()
                .ofPostBody("api/app/optimalCarbon/core/quotaChart", map)
                .jsonConsume(new TypeToken<HttpResult<List<ItemProperty>>>() {
                }.getType(), new Consumer<List<ItemProperty>>() {
                    @Override
                    public void accept(List<ItemProperty> itemProperties) {
                        // Stores the chart points and rebinds row 0.
                        chartTable2Adapter.setProperties(itemProperties);
                        chartTable2Adapter.notifyItemChanged(0);
                    }
                })
                .error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The chart shows the no-data text, not the previous period's points.
                        chartTable2Adapter.setProperties(new ArrayList<>());
                        chartTable2Adapter.notifyItemChanged(0);
                        // The error toast shows the throwable's own message.
                        ToastUtils.showShortToast(QuotaDetailChartActivity.this, throwable.getMessage(), ToastUtils.TYPE_ERROR);
                    }
                })
                .mustTask(new Runnable() {
                    @Override
                    public void run() {

                    }
                }).startRequest();
    }
}
