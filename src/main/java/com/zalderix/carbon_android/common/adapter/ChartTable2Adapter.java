/*
 * Drives a carbon-asset detail list. Items with data type 0 or 1 become a quota or CCER summary
 * header holding balances, a line chart and a day/week/month selector, and every other item
 * becomes a trade row; getItemLayoutId and onBindData branch on the same type. The caller supplies
 * state through setters: setResEACCER gives the summary figures, setProperties gives the chart
 * points, and the two callbacks receive taps on the real-price area and the chosen period. The
 * period is held in type, which the radio listener writes and each header bind reads back to check
 * the matching button.
 */
package com.zalderix.carbon_android.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.common.event.OnSelectTab;
import com.zalderix.carbon_android.common.view.CustomMarkerView;
import com.zalderix.carbon_android.home.bean.ItemProperty;
import com.zalderix.carbon_android.home.bean.ResEACCER;
import com.zalderix.carbon_android.home.bean.SelectChartType;
import com.zalderix.carbon_android.home.bean.TradeData;
import com.zalderix.carbon_android.utils.NumUtil;
import com.zalderix.common.utils.DateUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.adapter.util.ViewHelper2;

import java.util.ArrayList;
import java.util.List;

public class ChartTable2Adapter extends QuickRecycleViewAdapter<TradeData> {

    private Activity activity;
    // "1" = day, "2" = week, "3" = month
    private String type = "1";
    /**
     * Id of the last radio button whose change was handled; it starts at -1, so the first real
     * selection is always reported.
     */
    private int lastId = -1;
    private SelectChartType onTabTimeSelect;
    /**
     * Chart points: each entry's name labels an x position, and its value, parsed as a float, is
     * the y value; while it is null the chart receives no data.
     */
    private List<ItemProperty> properties;

    private OnSelectTab onSelectTab;


    public void setOnSelectTab(OnSelectTab onSelectTab) {
        this.onSelectTab = onSelectTab;
    }

    public void setOnTabTimeSelect(SelectChartType onTabTimeSelect) {
        this.onTabTimeSelect = onTabTimeSelect;
    }

    private ResEACCER resEACCER;

    public void setResEACCER(ResEACCER resEACCER) {
        this.resEACCER = resEACCER;
    }

    public void setProperties(List<ItemProperty> properties) {
        this.properties = properties;
    }

    @Override
    protected void onBindData(Context context, int position, TradeData item, int itemLayoutId, ViewHelper2 helper) {
        super.onBindData(context, position, item, itemLayoutId, helper);
        // Types 0 and 1 are both headers that share the chart and period views; they differ only
        // in the summary fields filled below.
        if (item.getDataType() == 0|| item.getDataType()==1) {
            TextView chart_dw = helper.getView(R.id.chart_dw);
            // INVISIBLE rather than GONE keeps the unit label's space reserved while there are no
            // chart points.
            if (properties == null || properties.size() == 0) {
                chart_dw.setVisibility(View.INVISIBLE);
            } else {
                chart_dw.setVisibility(View.VISIBLE);
            }
            // Without resEACCER, the summary fields keep whatever text the layout or an earlier
            // bind left in them.
            if (item.getDataType() == 0 && resEACCER != null) {
                // Amounts are divided by 10000f before NumUtil.remainDecimal(2, …): for example, a
                // remain number of 123456 becomes 12.3456 and is shown to two decimals.
                helper.setText(R.id.quota_remain, String.valueOf(NumUtil.remainDecimal(2, resEACCER.getRemainNum() / 10000f)));
                helper.setText(R.id.real_time_price, resEACCER.getUnitPrice() + "元/吨");
                helper.setText(R.id.quota_value, String.valueOf(NumUtil.remainDecimal(2, resEACCER.getReceivedQuota() / 10000f)));
                // The asset value arrives as a String; Float.parseFloat throws
                // NumberFormatException for non-numeric text and NullPointerException for null.
                helper.setText(R.id.property_value, String.valueOf(NumUtil.remainDecimal(2, Float.parseFloat(resEACCER.getAsset()) / 10000f)));
                // Only the quota header has the real-price area; its callback receives the tapped
                // view and this header's position.
                helper.setOnClickListener(R.id.real_price_ll, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (onSelectTab != null) {
                            onSelectTab.select(v, position);
                        }
                    }
                });
            } else if (item.getDataType() == 1 && resEACCER != null) {
                helper.setText(R.id.ccer_remain, String.valueOf(NumUtil.remainDecimal(2, resEACCER.getRemainNum() / 10000f)));
                helper.setText(R.id.reference_price, resEACCER.getUnitPrice() + "元/吨");
                helper.setText(R.id.reference_value, String.valueOf(NumUtil.remainDecimal(2, Float.parseFloat(resEACCER.getAsset()) / 10000f)));

            }
            // initChart runs on every header bind and replaces the chart's formatter, marker and
            // selection listener each time.
            initChart(helper.getView(R.id.char_line), context);
            // When properties is null the chart shows its no-data text; an empty list is handled
            // inside setChartData.
            if (properties != null) {
                setChartData(helper.getView(R.id.char_line), context);
            }
            RadioGroup group = helper.getView(R.id.type_rg);
            RadioButton day_btn = helper.getView(R.id.day_btn);
            RadioButton week_btn = helper.getView(R.id.week_btn);
            RadioButton month_btn = helper.getView(R.id.month_btn);
            // The button is checked from type before this bind's listener is set; a type other
            // than "1", "2" or "3" checks nothing.
            switch (type) {
                case "1":
                    day_btn.setChecked(true);
                    break;
                case "2":
                    week_btn.setChecked(true);
                    break;
                case "3":
                    month_btn.setChecked(true);
                    break;
            }
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Ignores a repeat change to the button already handled, so the period
                    // callback fires only when the selection actually moves.
                    if (lastId == checkedId) {
                        return;
                    }
                    // An id outside the three buttons leaves type unchanged but still reports it.
                    switch (checkedId) {
                        case R.id.day_btn:
                            type = "1";
                            break;
                        case R.id.week_btn:
                            type = "2";

                            break;
                        case R.id.month_btn:
                            type = "3";
                            break;
                    }
                    lastId = checkedId;
                    // The adapter only records the period; the caller has to load the matching
                    // chart data, for example through setProperties followed by a rebind.
                    if (onTabTimeSelect != null) {
                        onTabTimeSelect.select(type);
                    }
                }
            });
        } else {
            // Trade rows: getRelDealType and getDealColor map the raw deal type to its label and
            // to its colour resource.
            helper.setText(R.id.deal_type, item.getRelDealType(item.getDealType()))
                    .setText(R.id.deal_time, DateUtil.getStringByFormat(item.getTradeDate(), DateUtil.dateFormatYMD))
                    .setText(R.id.num_text, String.valueOf(item.getDealNum()))
                    .setText(R.id.remain_text, String.valueOf(item.getRemainNum()));
            helper.setTextColor(R.id.deal_type, ContextCompat.getColor(context, item.getDealColor(item.getDealType())));
        }
    }


    public ChartTable2Adapter(Activity activity, List<TradeData> data, String type) {
        super(0, data);
        this.activity = activity;
        // Sets the starting period, which lets a caller restore the last selection.
        this.type = type;
    }

    @Override
    protected int getItemLayoutId(int position, TradeData item) {
        switch (item.getDataType()) {
            case 0:
                return R.layout.view_carbon_quota_detail_head;
            case 1:
                return R.layout.view_carbon_ccer_detail_head;
            default:
                return R.layout.item_canbon_detail_list_content;
        }
    }

    private void initChart(LineChart chart, Context context) {
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart.setDrawGridBackground(false);

        // no description text
        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setDrawBorders(false);
        chart.setNoDataText(context.getResources().getString(R.string.data_empty_text));
        chart.setNoDataTextColor(ContextCompat.getColor(context, R.color.c_999999));

        YAxis leftAxis  = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        leftAxis.setEnabled(true);
        rightAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);

        int enableColor = ContextCompat.getColor(context, R.color.c_E9E9E9);
        leftAxis.setGridColor(enableColor);

        int color = ContextCompat.getColor(context, R.color.c_8F8E94);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(color);
        xAxis.setGridColor(color);
        // A granularity of 1 keeps axis labels on whole x values, and these are the indexes into
        // properties.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(8f);

        // Maps an x position back to a property name: for example, 1.0 gives
        // properties.get(1).getName(), while negative or out-of-range values give an empty label.
        // The marker view uses the same formatter.
        ValueFormatter valueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    return "";
                }
                if (value < properties.size()) {
                    return properties.get((int) value).getName();
                } else {
                    return "";
                }
            }
        };
        xAxis.setValueFormatter(valueFormatter);

        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // With pinch zoom off, MPAndroidChart scales the x and y axes independently.
        chart.setPinchZoom(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        CustomMarkerView mv = new CustomMarkerView(context, valueFormatter);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
    }

    private void setChartData(LineChart chart, Context context) {
        ArrayList<Entry> values = new ArrayList<>();
        // An empty list clears any earlier data, so the no-data text shows instead of an old line.
        if (properties.size() == 0) {
            chart.clear();
            return;
        }
        // Each property's index becomes its x value, which the axis formatter uses to look up
        // names: values "1.5" and "2" give the points (0, 1.5) and (1, 2). A non-numeric value
        // throws NumberFormatException.
        for (int i = 0; i < properties.size(); i++) {
            float val = Float.parseFloat(properties.get(i).getValue());
            values.add(new Entry(i, val));
        }
        LineDataSet set1;

        // create a dataset and give it a type
        set1 = new LineDataSet(values, "");

        set1.setLineWidth(1.5f);
        set1.setCircleRadius(3f);
        int color = ContextCompat.getColor(context, R.color.c_79BC3B);
        set1.setColor(color);

        set1.setCircleColor(color);
        // Draws a smoothed curve filled underneath with the shape_char_fill_bg_4 drawable, without
        // drawing point values as text.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(true);
        set1.setDrawValues(false);

        set1.setFillDrawable(context.getDrawable(R.drawable.shape_char_fill_bg_4));

        // create a data object with the data sets
        LineData data = new LineData(set1);
        // set data
        chart.setData(data);
        chart.invalidate();

    }
}
