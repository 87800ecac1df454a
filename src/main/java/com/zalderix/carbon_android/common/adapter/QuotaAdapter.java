/*
 * Binds QuotaData rows below a header. Position 0 uses a header layout with four sortable tab
 * columns; every other position shows four values, with the rate colored by rise or fall. Each
 * header tab keeps its sort state in its view tag. A tap cycles that tab's state, resets the other
 * three to neutral and reports the new state and tab index through OnHQTabSelect. hideThird hides
 * the third column in both the header and the rows.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.event.OnHQTabSelect;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.quotation.bean.QuotaData;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.util.ViewHelper2;

import java.util.List;

public class QuotaAdapter extends QuickRecycleViewAdapter<QuotaData> {
    private boolean hideThird;
    private Activity activity;
    private OnHQTabSelect onTabSelect;

    public void setOnTabSelect(OnHQTabSelect onTabSelect) {
        this.onTabSelect = onTabSelect;
    }

    public QuotaAdapter(Activity context, List<QuotaData> data, boolean hideThird) {
        // Layout id 0 is passed because getItemLayoutId chooses the layout by position.
        super(0, data);
        this.activity = context;
        this.hideThird = hideThird;
    }

    @Override
    protected int getItemLayoutId(int position, QuotaData item) {
        // Position 0 is the header, which reads none of its item's values, so the first list entry
        // is never shown as a data row.
        if (position == 0)
            return R.layout.item_quota_head_view;
        return R.layout.item_quota_view;
    }

    @Override
    protected void onBindData(Context context, int position, QuotaData item, int itemLayoutId, ViewHelper2 helper) {
        super.onBindData(context, position, item, itemLayoutId, helper);

        TextView title1 = helper.getView(R.id.title1);
        TextView title2 = helper.getView(R.id.title2);
        TextView title3 = helper.getView(R.id.title3);
        TextView title4 = helper.getView(R.id.title4);

        if (position == 0) {
            LinearLayout child1 = helper.getView(R.id.tab1);
            LinearLayout child2 = helper.getView(R.id.tab2);
            LinearLayout child3 = helper.getView(R.id.tab3);
            LinearLayout child4 = helper.getView(R.id.tab4);

            ImageView drag1 = helper.getView(R.id.drag1);
            ImageView drag2 = helper.getView(R.id.drag2);
            ImageView drag3 = helper.getView(R.id.drag3);
            ImageView drag4 = helper.getView(R.id.drag4);

            LinearLayout[] child = new LinearLayout[]{child1, child2, child3, child4};
            ImageView[] drag = new ImageView[]{drag1, drag2, drag3, drag4};

            // One listener serves all four tabs and tells them apart by view id. Any id other than
            // tab1, tab2 or tab3 is treated as the fourth tab.
            OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    int index;
                    ImageView dragView;
                    switch (v.getId()) {
                        case R.id.tab1:
                            index = 0;
                            dragView = drag1;
                            break;
                        case R.id.tab2:
                            index = 1;
                            dragView = drag2;
                            break;
                        case R.id.tab3:
                            index = 2;
                            dragView = drag3;
                            break;
                        default:
                            index = 3;
                            dragView = drag4;
                            break;
                    }
                    // cycle sort state: "0" -> "-1" -> "1" -> "0"
                    switch ((String) v.getTag()) {
                        // This method sets no tags before the first tap, so each tab needs a
                        // String tag already. A null tag makes the switch throw
                        // NullPointerException. Any other string leaves the tapped tab's state and
                        // icon unchanged.
                        case "0":
                            v.setTag("-1");
                            dragView.setImageResource(R.drawable.icon_home_hang_px_dow);
                            break;
                        case "-1":
                            v.setTag("1");
                            dragView.setImageResource(R.drawable.icon_home_hang_px_up);
                            break;
                        case "1":
                            v.setTag("0");
                            dragView.setImageResource(R.drawable.icon_home_hang_px_nor);
                            break;
                    }

                    // The reset runs after the tapped tab is updated, so only one column shows a
                    // sort arrow at a time. Example: tapping tab2 while its tag is "-1" sets it to
                    // "1" with the up icon, and sets tab1, tab3 and tab4 to "0".
                    for (int j = 0; j < child.length; j++) {
                        if (index != j) {
                            child[j].setTag("0");
                            drag[j].setImageResource(R.drawable.icon_home_hang_px_nor);
                        }
                    }
                    // The callback gets the new tag, for example "0" after a third tap, and the
                    // 0-based tab index. Nothing is reported when no callback is set.
                    if (onTabSelect != null)
                        onTabSelect.select((String) v.getTag(), index);
                }
            };

            helper.setOnClickListener(R.id.tab1, onMultiClickListener)
                    .setOnClickListener(R.id.tab2, onMultiClickListener)
                    .setOnClickListener(R.id.tab3, onMultiClickListener)
                    .setOnClickListener(R.id.tab4, onMultiClickListener);

            // Hiding tab3 keeps index 2 reserved, so the other tabs still report indexes 0, 1 and
            // 3.
            helper.setVisibility(R.id.tab3, hideThird ? View.GONE : View.VISIBLE);

        } else {
            // Concatenating with "" turns each value into text whatever its type, and a null value
            // shows as "null".
            title1.setText("" + item.getTradeType());
            title2.setText("" + item.getCurrentPrice());
            title3.setText("" + item.showDealPrice());
            title4.setText("" + item.getUpDownRate());
            // Throws NumberFormatException if getFloatValue returns non-numeric text. A value of
            // -1000 (no readable rate) gets no gain or loss colouring.
            float value = Float.parseFloat(item.getFloatValue(item.getUpDownRate()));
            // Zero counts as a fall: only values above 0 get the + prefix and the c_FE600E style.
            // Example: a rate of 0 is styled with c_79BC3B and shape_f2fbf8_bg, the same as a
            // negative rate.
            if (value != -1000.0F) {
                if (value > 0) {
                    title4.setTextColor(ContextCompat.getColor(context, R.color.c_FE600E));
                    // This replaces the text set above so the rate shows with a leading plus sign.
                    title4.setText("+" + item.getUpDownRate());
                    title4.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_fff7f3_bg, null));
                } else {
                    title4.setTextColor(ContextCompat.getColor(context, R.color.c_79BC3B));
                    title4.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_f2fbf8_bg, null));
                }
            } else {
                // A recycled row drops the previous item's styling for the plain columns' look.
                title4.setTextColor(title1.getTextColors());
                title4.setBackground(null);
            }

            // Matches the header, which hides tab3 under the same flag, so the columns stay
            // aligned.
            helper.setVisibility(R.id.title3, hideThird ? View.GONE : View.VISIBLE);

            ContextCompat.getColor(activity, R.color.c_053501);
        }
    }
}
