/*
 * Renders a CCER table in which position 0 is a sortable header with four tabs and every other
 * position is a data row showing area, trade date, deal count and deal price. getItemLayoutId
 * picks the header or row layout by position, and onBindData branches the same way. Each header
 * tab keeps its sort state as a String tag that the click listener cycles while resetting the
 * other tabs, and then reports the new state and the tab index through OnHQTabSelect; the adapter
 * does not reorder the data itself. The hideThird flag hides the third column in both the header
 * and the rows, so they stay aligned.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.event.OnHQTabSelect;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.quotation.bean.CCERData;
import com.zalderix.common.utils.DateUtil;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.util.ViewHelper2;

import java.util.List;

public class CCERAdapter extends QuickRecycleViewAdapter<CCERData> {
    private Activity activity;
    /**
     * When true, tab3 is hidden in the header and title3 is hidden in each row.
     */
    private boolean hideThird;

    public void setOnTabSelect(OnHQTabSelect onTabSelect) {
        this.onTabSelect = onTabSelect;
    }

    private OnHQTabSelect onTabSelect;

    @Override
    protected void onBindData(Context context, int position, CCERData item, int itemLayoutId, ViewHelper2 helper) {
        super.onBindData(context, position, item, itemLayoutId, helper);
        TextView title1=helper.getView(R.id.title1);
        TextView title2=helper.getView(R.id.title2);
        TextView title3=helper.getView(R.id.title3);
        TextView title4=helper.getView(R.id.title4);
        // Position 0 always shows the header and never reads its item, so whatever item sits at
        // index 0 of the data list is never displayed.
        if(position==0){
            final LinearLayout[] tabs = {helper.getView(R.id.tab1), helper.getView(R.id.tab2), helper.getView(R.id.tab3), helper.getView(R.id.tab4)};
            ImageView drag1 = helper.getView(R.id.drag1);
            ImageView drag2 = helper.getView(R.id.drag2);
            ImageView drag3 = helper.getView(R.id.drag3);
            ImageView drag4 = helper.getView(R.id.drag4);
            final ImageView[] drags = {drag1, drag2, drag3, drag4};
            // Cycles the clicked tab's sort state (0 -> -1 -> 1 -> 0) and resets the others
            OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    int index;
                    ImageView click;
                    // Any view id other than tab1 to tab3 falls through to index 3, which is
                    // tab4's slot.
                    switch (v.getId()) {
                        case R.id.tab1:
                            index = 0;
                            click = drag1;
                            break;
                        case R.id.tab2:
                            index = 1;
                            click = drag2;
                            break;
                        case R.id.tab3:
                            index = 2;
                            click = drag3;
                            break;
                        default:
                            index = 3;
                            click = drag4;
                    }
                    // Each tab's tag must be a non-null String; a tag other than "0", "1" or "-1"
                    // matches no case and leaves both the tag and the icon unchanged.
                    String tag = (String) v.getTag();
                    switch (tag) {
                        case "0":
                            v.setTag("-1");
                            click.setImageResource(R.drawable.icon_home_hang_px_dow);
                            break;
                        case "1":
                            v.setTag("0");
                            click.setImageResource(R.drawable.icon_home_hang_px_nor);
                            break;
                        case "-1":
                            v.setTag("1");
                            click.setImageResource(R.drawable.icon_home_hang_px_up);
                            break;
                    }
                    // Only one tab can be sorted at a time: for example, clicking tab2 while tab1
                    // holds "-1" puts tab1 back to "0" with the neutral icon.
                    for (int i = 0; i < tabs.length; i++) {
                        if (index != i) {
                            tabs[i].setTag("0");
                            drags[i].setImageResource(R.drawable.icon_home_hang_px_nor);
                        }
                    }
                    // Reports the clicked tab's new tag, so a third click on the same tab reports
                    // "0" (no sort) with the same index.
                    if (onTabSelect != null) {
                        onTabSelect.select((String) v.getTag(), index);
                    }
                }
            };
            // A single listener instance serves all four tabs and tells them apart by view id.
            helper.setOnClickListener(R.id.tab1, onMultiClickListener)
                    .setOnClickListener(R.id.tab2, onMultiClickListener)
                    .setOnClickListener(R.id.tab3, onMultiClickListener)
                    .setOnClickListener(R.id.tab4, onMultiClickListener);
            helper.setVisibility(R.id.tab3, hideThird ? View.GONE : View.VISIBLE);
        }else {
            title1.setText(""+item.getArea());
            title2.setText(DateUtil.getStringByFormat(item.getTradeDate(),DateUtil.dateFormatYMD2));
            title3.setText(""+item.getDealNum());
            title4.setText(""+item.showDealPrice());
            helper.setVisibility(R.id.title3, hideThird ? View.GONE : View.VISIBLE);
            ContextCompat.getColor(activity,R.color.c_053501);
        }
    }

    public CCERAdapter(Activity activity, List<CCERData> data, boolean hideThird) {
        // Layout id 0 is passed because getItemLayoutId below chooses the layout for each
        // position.
        super(0, data);
        this.activity = activity;
        this.hideThird = hideThird;
    }

    @Override
    protected int getItemLayoutId(int position, CCERData item) {
          // Must agree with the position-0 branch in onBindData, which expects the header layout's
          // tab and drag views at that position.
          if(position==0){
              return R.layout.item_ccer_head_view;
          }else {
              return R.layout.item_ccer_view;
          }
    }
}
