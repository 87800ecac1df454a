/*
 * Binds every TradeData into the same trade-row layout, showing the deal type as given, the trade
 * date formatted with DateUtil.dateFormatYMD, and the deal and remaining numbers as text.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.content.Context;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.home.bean.TradeData;
import com.zalderix.common.utils.DateUtil;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.util.ViewHelper2;

import java.util.List;

public class ChartTableAdapter extends QuickRecycleViewAdapter<TradeData> {

    private Activity activity;

    @Override
    protected void onBindData(Context context, int position, TradeData item, int itemLayoutId, ViewHelper2 helper) {
        super.onBindData(context, position, item, itemLayoutId, helper);
        // Unlike the trade rows in ChartTable2Adapter, the raw deal type is shown without being
        // mapped to a label or a colour.
        helper.setText(R.id.deal_type, item.getDealType())
                .setText(R.id.deal_time, DateUtil.getStringByFormat(item.getTradeDate(), DateUtil.dateFormatYMD))
                .setText(R.id.num_text, String.valueOf(item.getDealNum()))
                .setText(R.id.remain_text, String.valueOf(item.getRemainNum()));
    }


    public ChartTableAdapter(Activity activity, List<TradeData> data) {
        super(R.layout.item_canbon_detail_list_content, data);
        this.activity = activity;
    }
}
