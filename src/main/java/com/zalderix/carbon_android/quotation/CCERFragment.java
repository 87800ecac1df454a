/*
 * Shows a list of CCERData rows from the selectCCERList endpoint, keeps a blank first row as the
 * table header, and re-sorts the rows under it when a header tab is chosen. onResult records
 * whether the result came from a refresh. getListData stores the parsed list and, on a refresh,
 * puts the blank header row in front. The adapter's tab callback copies every row after index 0,
 * sorts the copy by area code, trade date, deal count or deal price, puts the header back in front
 * and replaces the adapter's items. The stored list is never sorted, so direction "0" brings back
 * the server order.
 */
package com.zalderix.carbon_android.quotation;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.BaseListFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.adapter.CCERAdapter;
import com.zalderix.carbon_android.common.event.OnHQTabSelect;
import com.zalderix.carbon_android.quotation.bean.CCERData;
import com.zalderix.carbon_android.utils.NumUtil;
import com.zalderix.common.network.HttpResult;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.component.network.RequestConfig;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Description:CCER
 */
public class CCERFragment extends BaseListFragment<HttpResult<List<CCERData>>> {
    /**
     * Refresh flag from the last onResult; getListData reads it to decide whether to put the blank
     * header row at the front.
     */
    private boolean refresh;
    /**
     * List from the latest response, with the header row at index 0 after a refresh; select only
     * sorts copies of it.
     */
    private List<CCERData> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.fm_quota;
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        super.onInitialize(context, savedInstanceState);
        // Starts the first load right after the base class finishes initializing.
        refresh();
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        Bundle arguments = getArguments();
        // Without arguments there are no tabs; QuotaDrawerView sets arg2 to true for each page it
        // creates.
        boolean showTabs = false;
        if (arguments != null) {
            showTabs = arguments.getBoolean("arg2", false);
        }
        // Created with null data; rows arrive later through replaceAllItems.
        CCERAdapter adapter = new CCERAdapter(getActivity(), null, showTabs);
        adapter.setOnTabSelect(new OnHQTabSelect() {
            @Override
            public void select(String direction, int type) {
                // Leaves out index 0, the header row, so only data rows are sorted; for [header,
                // A, B, C] the copy is [A, B, C]. Copying into a new ArrayList leaves dataList
                // unsorted, which is why direction "0" shows the server order again.
                List<CCERData> copyData = new ArrayList<>(dataList.subList(1, dataList.size()));
                // A Collator for Locale.CHINA compares area code strings by Chinese locale rules
                // rather than by raw char values.
                final Comparator<Object> comparator = Collator.getInstance(Locale.CHINA);
                // direction: "-1" descending, "1" ascending, "0" original order
                switch (type) {
                    case 0:
                        //city
                        switch (direction) {
                            // Comparing s2 with s1 reverses the ascending branch's arguments,
                            // which flips the sign of every result and gives descending order.
                            case "-1":
                                Collections.sort(copyData, new Comparator<CCERData>() {
                                    @Override
                                    public int compare(CCERData o1, CCERData o2) {
                                        String s1 = o1.getAreaCode();
                                        String s2 = o2.getAreaCode();
                                        return comparator.compare(s2, s1);
                                    }
                                });
                                break;
                            case "1":
                                Collections.sort(copyData, new Comparator<CCERData>() {
                                    @Override
                                    public int compare(CCERData o1, CCERData o2) {
                                        String s1 = o1.getAreaCode();
                                        String s2 = o2.getAreaCode();
                                        return comparator.compare(s1, s2);
                                    }
                                });
                                break;
                            case "0":
                                // No sort, so the copy keeps dataList's order; a direction string
                                // other than the three listed, or a type outside 0 to 3, also
                                // leaves it unsorted.
                                break;
                        }
                        break;
                    case 1:
                        //time
                        switch (direction) {
                            case "-1":
                                Collections.sort(copyData, new Comparator<CCERData>() {
                                    @Override
                                    public int compare(CCERData o1, CCERData o2) {
                                        long time1 = o1.getTradeDate();
                                        long time2 = o2.getTradeDate();
                                        // Trade dates are read as long and passed with time2
                                        // first, the reverse of the ascending branch below.
                                        return NumUtil.compareFloat(time2, time1);
                                    }
                                });
                                break;
                            case "1":
                                Collections.sort(copyData, new Comparator<CCERData>() {
                                    @Override
                                    public int compare(CCERData o1, CCERData o2) {
                                        return NumUtil.compareFloat(o1.getTradeDate(), o2.getTradeDate());
                                    }
                                });
                                break;
                            case "0":
                                break;
                        }
                        break;
                    case 2:
                        //count
                        switch (direction) {
                            // The sign of the subtraction orders the rows: counts 3 and 7 give 3 -
                            // 7 = -4, so the row with 3 comes first.
                            case "1":
                                Collections.sort(copyData, new Comparator<CCERData>() {
                                    @Override
                                    public int compare(CCERData o1, CCERData o2) {
                                        return o1.getDealNum() - o2.getDealNum();
                                    }
                                });
                                break;
                            case "-1":
                                Collections.sort(copyData, new Comparator<CCERData>() {
                                    @Override
                                    public int compare(CCERData o1, CCERData o2) {
                                        int i1 = o1.getDealNum();
                                        int i2 = o2.getDealNum();
                                        // Descending count: for counts 3 and 7, 7 - 3 = 4, so the
                                        // row with 7 comes first.
                                        return i2 - i1;
                                    }
                                });
                                break;
                            case "0":
                                break;
                        }
                        break;
                    case 3:
                        //amount
                        switch (direction) {
                            case "-1":
                                Collections.sort(copyData, new Comparator<CCERData>() {
                                    @Override
                                    public int compare(CCERData o1, CCERData o2) {
                                        // Float.parseFloat throws NumberFormatException on text
                                        // that is not a number and NullPointerException on null,
                                        // so every row's deal price must parse for the sort to
                                        // finish.
                                        float amount1 = Float.parseFloat(o1.getDealPrice());
                                        float amount2 = Float.parseFloat(o2.getDealPrice());
                                        return NumUtil.compareFloat(amount2, amount1);
                                    }
                                });
                                break;
                            case "1":
                                Collections.sort(copyData, new Comparator<CCERData>() {
                                    @Override
                                    public int compare(CCERData o1, CCERData o2) {
                                        float amount1 = Float.parseFloat(o1.getDealPrice());
                                        float amount2 = Float.parseFloat(o2.getDealPrice());
                                        return NumUtil.compareFloat(amount1, amount2);
                                    }
                                });
                                break;
                            case "0":
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // Puts the header row back at index 0, so the adapter still gets it first after
                // any sort.
                copyData.add(0, dataList.get(0));
                // Collections.sort is stable, so rows with equal keys keep their server order in
                // the list the adapter receives.
                getListHelper().getAdapterDelegate().replaceAllItems(copyData);
            }
        });
        return adapter;
    }

    @Override
    public RequestConfig onCreateRequestConfig() {
        // The TypeToken carries the generic HttpResult<List<CCERData>> type, so the response can
        // be parsed into that shape.
        return new RequestConfig("api/app/market/core/selectCCERList", (byte) 2,
                new TypeToken<HttpResult<List<CCERData>>>() {
                }.getType());
    }

    @Override
    public List<?> getListData(Object obj) {
        // Any object that is not a List gives null.
        if (obj instanceof List) {
            // Keeps the returned list itself, so the header insert below changes the same list
            // that is returned.
            dataList = (List<CCERData>) obj;
            // Only a refresh adds the blank CCERData; select relies on it being at index 0 when it
            // skips the first row and adds it back.
            if (refresh) {
                //有头部 表头
                dataList.add(0, new CCERData());
            }
            return dataList;
        }
        return null;
    }

    @Override
    public void onResult(String action, boolean refresh, Object extra) {
        // Saved for getListData to read.
        this.refresh = refresh;
        // Sets the all-load-done flag to true after every result, whatever the action or refresh
        // value.
        getListHelper().getPageManager().setAllLoadDone(true);
    }
}
