/*
 * Binds quotation detail rows into item_hq_child_view, filling four text columns per row; the
 * constructor's type, compared with HQData.type1 and HQData.type2, fixes which fields go into
 * those columns for the adapter's whole life.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.content.Context;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.quotation.bean.HQData;
import com.zalderix.carbon_android.quotation.bean.HQDetailData;
import com.zalderix.common.utils.DateUtil;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.util.ViewHelper2;

import java.util.List;

public class ChildHQAdapter extends QuickRecycleViewAdapter<HQDetailData> {
    private int type ;
    private Activity activity ;
    public ChildHQAdapter(Activity activity, List<HQDetailData> dataList,int type) {
        super(R.layout.item_hq_child_view, dataList);
        this.activity = activity ;
        this.type = type ;
    }
    @Override
    protected void onBindData(Context context, int position, HQDetailData item, int itemLayoutId, ViewHelper2 helper) {
        super.onBindData(context, position, item, itemLayoutId, helper);
        if ( type == HQData.type2){//上海，广东，深圳

            helper.setText(R.id.content_1, DateUtil.getStringByFormat(item.getTradeDate(),DateUtil.dateFormatToYMD))
                    .setText(R.id.content_2, item.getOpenPrice())
                    .setText(R.id.content_3, item.getClosePrice())
                    .setText(R.id.content_4, item.getDealAvgPrice());

        }else if ( type == HQData.type1){//其他地区

            helper.setText(R.id.content_1, DateUtil.getStringByFormat(item.getTradeDate(),DateUtil.dateFormatToYMD))
                    .setText(R.id.content_2, item.getDealAvgPrice())
                    .setText(R.id.content_3, item.getDealNum() + "")
                    .setText(R.id.content_4, item.getDealPrice());
        }
    }
}
