/*
 * Lists market data from a paged list request, with a horizontal bar of region chips kept in step
 * with the main list. getListData rebuilds one region per returned item, so region index i matches
 * list position i. Tapping a chip scrolls the main list to that position. Scrolling the main list
 * selects the chip for the first fully visible item. The scroll listener also shows or hides the
 * chip bar and divider, and turns pull-to-refresh on only when the list is at its top.
 */
package com.zalderix.carbon_android.quotation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalderix.carbon_android.BaseListFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.adapter.HQAdapter;
import com.zalderix.carbon_android.common.adapter.RegionAdapter;
import com.zalderix.carbon_android.home.bean.MessageItem;
import com.zalderix.carbon_android.quotation.bean.NewHQData;
import com.zalderix.carbon_android.quotation.bean.Region;
import com.zalderix.carbon_android.utils.SpaceItemDecoration;
import com.zalderix.common.network.HttpResult;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.component.network.MapBuilder;
import com.heaven7.android.component.network.RequestConfig;

import java.util.ArrayList;
import java.util.List;

public class QuotationFragment extends BaseListFragment<HttpResult<List<MessageItem>>> {

    @BindView(R.id.regions)
    RecyclerView regionRV;

    @BindView(R.id.diver_line)
    View diverLine;
    /**
     * One Region per row of the latest result, in the same order; created in initRv and refilled
     * in getListData.
     */
    List<Region> regions;
    RegionAdapter regionAdapter;


    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        super.onInitialize(context, savedInstanceState);
        // Added before initRv runs, but it fires only on scroll, by which time regions and
        // regionAdapter exist.
        getPullToRefreshLayout().getRecyclerView().addOnScrollListener(
          new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(-1) is false at the very top: the chip bar and divider
                    // are hidden there and swipe-to-refresh is allowed; anywhere lower, refresh is
                    // disabled so it does not fight the list's own scrolling.
                    if (!recyclerView.canScrollVertically(-1)) {
                        diverLine.setVisibility(View.INVISIBLE);
                        regionRV.setVisibility(View.INVISIBLE);
                        getPullToRefreshLayout().getSwipeRefreshLayout().setEnabled(true);
                    } else {
                        diverLine.setVisibility(View.VISIBLE);
                        getPullToRefreshLayout().getSwipeRefreshLayout().setEnabled(false);
                    }
                }
                // Unlike the block above, this runs on every scroll state change, not only when
                // idle.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int index = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int position = linearLayoutManager.findFirstVisibleItemPosition() + 1;
                    // When no item is fully visible, the item after the first partly visible one
                    // is used; for example, first visible 4 gives index 5. A fully visible index
                    // above 0 shows the chip bar.
                    if (index == RecyclerView.NO_POSITION) {
                        index = position;
                    } else if (index > 0) {
                        regionRV.setVisibility(View.VISIBLE);
                    }
                    regionRV.scrollToPosition(index);
                    // Exactly the chip at index is marked selected; if index is past the end of
                    // regions, none is.
                    for (int i = 0; i < regions.size(); i++) {
                        regions.get(i).setSelect(i == index);
                    }
                    regionAdapter.notifyDataSetChanged();
                }
            }
        });
        initRv();
        refresh();
    }

    private void initRv() {
        regions = new ArrayList<>();
        // Hidden until the list is scrolled away from the top.
        regionRV.setVisibility(View.INVISIBLE);
        regionRV.addItemDecoration(new SpaceItemDecoration(0, 60, 0, 0));
        LinearLayoutManager regionLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        regionAdapter = new RegionAdapter(getActivity(), regions);
        regionRV.setAdapter(regionAdapter);
        regionRV.setLayoutManager(regionLayoutManager);
        // A chip tap moves both lists to the same index, which relies on regions and the data rows
        // sharing positions.
        regionAdapter.setOnClickRegion(new RegionAdapter.onClickRegion() {
            @Override
            public void selectIndex(int index) {
                getPullToRefreshLayout().getRecyclerView().scrollToPosition(index);
                regionRV.scrollToPosition(index);
                for (int i = 0; i < regions.size(); i++) {
                    regions.get(i).setSelect(i == index);
                }
                regionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        // Starts with no data; rows come from the list request through getListData.
        return new HQAdapter(getActivity(), null);
    }

    @Override
    public void addRequestParams(MapBuilder builder) {
        // Asks the server to sort by createTime ascending.
        builder.pair("orderBy", "createTime asc");
    }

    @Override
    public RequestConfig onCreateRequestConfig() {
        // The response is parsed as HttpResult wrapping a list of NewHQData.
        return new RequestConfig("api/app/market/core/generalList", (byte) 1, new TypeToken<HttpResult<List<NewHQData>>>() {
        }.getType());
    }

    @Override
    public List<?> getListData(Object results) {
        List<NewHQData> hqDataList = null;
        // Any result that is not a List leaves regions untouched and returns null.
        if (results instanceof List) {
            regions.clear();
            hqDataList = (List<NewHQData>) results;
            for (NewHQData data : hqDataList) {
                // Each row contributes its area name, so duplicates and count follow the rows
                // exactly.
                regions.add(new Region(data.getAreaName()));
            }
            if (!regions.isEmpty()) {
                // On a fresh load the first chip starts selected, matching the list's top
                // position.
                regions.get(0).setSelect(true);
            }
            regionAdapter.notifyDataSetChanged();
        }
        return hqDataList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_quotation_list;
    }

}
