/*
 * Shows a list of QuotaData rows from the selectEAList endpoint, keeps a blank first row as the
 * table header, and re-sorts the rows under it when a header tab is chosen. onResult stores
 * whether the result came from a refresh. getListData keeps the parsed list and, on a refresh,
 * puts the blank header row in front. The adapter's tab callback copies every row after index 0,
 * sorts the copy by area code, current price, deal price or up/down rate, puts the header back in
 * front and replaces the adapter's items. The stored list is never sorted, so direction "0" brings
 * back the server order.
 */
package com.zalderix.carbon_android.quotation;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.BaseListFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.adapter.QuotaAdapter;
import com.zalderix.carbon_android.common.event.OnHQTabSelect;
import com.zalderix.carbon_android.quotation.bean.QuotaData;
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

public class QuotaFragment extends BaseListFragment<HttpResult<List<QuotaData>>> {
    /**
     * Refresh flag from the last onResult; getListData puts the header row in front only when it
     * is true.
     */
    private boolean refresh;
    /**
     * Latest response list, with the header row at index 0 after a refresh; only copies of it are
     * sorted.
     */
    private List<QuotaData> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.fm_quota;
    }

    @Override
    public void handleIntentParameter(Context context) {
        // Adds nothing to the base class handling.
        super.handleIntentParameter(context);
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        super.onInitialize(context, savedInstanceState);
        // Starts the first load once the base initialization has run.
        refresh();
    }

    @Override
    public RecyclerView.Adapter onCreateAdapter() {
        Bundle arguments = getArguments();
        // False when no arguments are set; QuotaDrawerView sets arg2 to true for its pages.
        boolean showTabs = false;
        if (arguments != null) {
            showTabs = arguments.getBoolean("arg2", false);
        }
        // Starts with null data; rows come later through replaceAllItems.
        QuotaAdapter adapter = new QuotaAdapter(getActivity(), null, showTabs);
        adapter.setOnTabSelect(new OnHQTabSelect() {
            @Override
            public void select(String direction, int type) {
                // Copies rows 1 to the end into a new list, leaving out the header row; for
                // [header, A, B, C] the copy is [A, B, C]. dataList stays in server order, so a
                // later direction "0" restores that order.
                List<QuotaData> copyData = new ArrayList<>(dataList.subList(1, dataList.size()));
                // A Chinese-locale Collator compares area codes by locale rules, not by raw char
                // codes.
                final Comparator<Object> comparator = Collator.getInstance(Locale.CHINA);
                // direction: "-1" descending, "1" ascending, "0" original order
                switch (type) {
                    case 0:
                        //city
                        switch (direction) {
                            case "-1":
                                Collections.sort(copyData, new Comparator<QuotaData>() {
                                    @Override
                                    public int compare(QuotaData o1, QuotaData o2) {
                                        String s1 = o1.getAreaCode();
                                        String s2 = o2.getAreaCode();
                                        // The arguments are reversed from the ascending branch,
                                        // which gives descending order.
                                        return comparator.compare(s2, s1);
                                    }
                                });
                                break;
                            case "1":
                                Collections.sort(copyData, new Comparator<QuotaData>() {
                                    @Override
                                    public int compare(QuotaData o1, QuotaData o2) {
                                        String s1 = o1.getAreaCode();
                                        String s2 = o2.getAreaCode();
                                        return comparator.compare(s1, s2);
                                    }
                                });
                                break;
                            // No sort, so the copy keeps dataList's order; unknown direction
                            // strings and any type outside 0 to 3 also leave it unsorted.
                            case "0":
                                break;
                        }
                        break;
                    case 1:
                        //current price
                        switch (direction) {
                            case "-1":
                                Collections.sort(copyData, new Comparator<QuotaData>() {
                                    @Override
                                    public int compare(QuotaData o1, QuotaData o2) {
                                        // Current prices arrive as strings. Float.parseFloat
                                        // throws NumberFormatException on text that is not a
                                        // number and NullPointerException on null, so every row
                                        // must hold a parseable price.
                                        float price1 = Float.parseFloat(o1.getCurrentPrice());
                                        float price2 = Float.parseFloat(o2.getCurrentPrice());
                                        // Passing price2 first gives descending order, the reverse
                                        // of the ascending branch.
                                        return NumUtil.compareFloat(price2, price1);
                                    }
                                });
                                break;
                            case "1":
                                Collections.sort(copyData, new Comparator<QuotaData>() {
                                    @Override
                                    public int compare(QuotaData o1, QuotaData o2) {
                                        return NumUtil.compareFloat(Float.parseFloat(o1.getCurrentPrice()), Float.parseFloat(o2.getCurrentPrice()));
                                    }
                                });
                                break;
                            case "0":
                                break;
                        }
                        break;
                    case 2:
                        //deal price
                        switch (direction) {
                            case "-1":
                                Collections.sort(copyData, new Comparator<QuotaData>() {
                                    @Override
                                    public int compare(QuotaData o1, QuotaData o2) {
                                        // Deal prices are parsed the same way as current prices
                                        // and fail on the same input.
                                        float o1Amount = Float.parseFloat(o1.getDealPrice());
                                        float o2Amount = Float.parseFloat(o2.getDealPrice());
                                        return NumUtil.compareFloat(o2Amount, o1Amount);
                                    }
                                });
                                break;
                            case "1":
                                Collections.sort(copyData, new Comparator<QuotaData>() {
                                    @Override
                                    public int compare(QuotaData o1, QuotaData o2) {
                                        float o1Amount = Float.parseFloat(o1.getDealPrice());
                                        float o2Amount = Float.parseFloat(o2.getDealPrice());
                                        return NumUtil.compareFloat(o1Amount, o2Amount);
                                    }
                                });
                                break;
                            case "0":
                                break;
                        }
                        break;
                    case 3:
                        //up/down rate
                        switch (direction) {
                            case "-1":
                                Collections.sort(copyData, new Comparator<QuotaData>() {
                                    @Override
                                    public int compare(QuotaData o1, QuotaData o2) {
                                        // The up/down rate string goes through getFloatValue and
                                        // the result is parsed, so that result must be a number
                                        // string for the sort to finish.
                                        float amount1 = Float.parseFloat(o1.getFloatValue(o1.getUpDownRate()));
                                        float amount2 = Float.parseFloat(o2.getFloatValue(o2.getUpDownRate()));
                                        return NumUtil.compareFloat(amount2, amount1);
                                    }
                                });
                                break;
                            case "1":
                                Collections.sort(copyData, new Comparator<QuotaData>() {
                                    @Override
                                    public int compare(QuotaData o1, QuotaData o2) {
                                        String s1 = o1.getUpDownRate();
                                        float amount1 = Float.parseFloat(o1.getFloatValue(s1));
                                        String s2 = o2.getUpDownRate();
                                        float amount2 = Float.parseFloat(o2.getFloatValue(s2));
                                        // Ascending order uses the same values as the descending
                                        // branch, compared in the opposite order.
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
                // Puts the header row back at index 0 after any sort.
                copyData.add(0, dataList.get(0));
                // Collections.sort is stable, so rows with equal keys keep their server order in
                // what the adapter receives.
                getListHelper().getAdapterDelegate().replaceAllItems(copyData);
            }
        });
        return adapter;
    }

    @Override
    public RequestConfig onCreateRequestConfig() {
        // The TypeToken keeps the generic HttpResult<List<QuotaData>> type, so the response is
        // parsed into that shape.
        return new RequestConfig("api/app/market/core/selectEAList", (byte) 2,
                new TypeToken<HttpResult<List<QuotaData>>>() {
                }.getType());
    }

    @Override
    public List<?> getListData(Object obj) {
        // Anything that is not a List gives null.
        if (obj instanceof List) {
            // Holds the same list that is returned, so the header insert below shows up in both.
            dataList = (List<QuotaData>) obj;
            // Only a refresh adds the blank QuotaData; select relies on it being at index 0.
            if (refresh) {
                //有头部 表头
                dataList.add(0, new QuotaData());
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
