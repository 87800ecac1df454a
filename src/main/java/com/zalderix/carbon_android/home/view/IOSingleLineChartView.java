/*
 * Shows one filled green cubic line of a MoonStatistical's emission items inside a LinearLayout,
 * with the item names as x-axis labels. The constructor inflates the layout, binds the chart and
 * sets its axes, label formatter and marker once. setData later stores the statistical and
 * rebuilds the single dataset. The x-axis formatter reads the stored curStatistical each time it
 * formats, so labels always follow whichever object setData received last.
 */
package com.zalderix.carbon_android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.view.CustomMarkerView;
import com.zalderix.carbon_android.home.bean.ItemProperty;
import com.zalderix.carbon_android.home.bean.MoonStatistical;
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

import java.util.ArrayList;
import java.util.List;

public class IOSingleLineChartView extends LinearLayout {
    View view;
    /**
     * Most recent argument of setData; the x-axis formatter resolves label indices against its
     * emission list, so it must be set before any labels are formatted.
     */
    private MoonStatistical curStatistical;

    @BindView(R.id.io_chart)
    LineChart ioChart;

    public IOSingleLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With a null parent the inflated root gets no layout params from its XML, so addView
        // below applies this LinearLayout's defaults.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_carbon_companies_io_line_chart, null);
        // Binding has to come before initChart, because ioChart stays null until ButterKnife
        // assigns it here.
        ButterKnife.bind(this, view);
        addView(view);

        initChart();
    }

    private void initChart() {

        ioChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        ioChart.setDrawGridBackground(false);
        Description description = ioChart.getDescription();
        description.setEnabled(false);

        ioChart.setDrawBorders(false);
        ioChart.setNoDataText(getContext().getResources().getString(R.string.data_empty_text));
        ioChart.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));

        YAxis leftAxis = ioChart.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = ioChart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);

        // Used only for the x-axis text and grid; the left axis keeps the chart library's default
        // colours.
        int axisColor = ContextCompat.getColor(getContext(), R.color.c_8F8E94);

        XAxis xAxis = ioChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(axisColor);
        xAxis.setGridColor(axisColor);
        // A granularity of 1 keeps labels on whole x values, so each label maps to exactly one
        // emission item.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(-30f);
        xAxis.setTextSize(8);

        ValueFormatter valueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Chart x values are item indices, so the cast picks the item and its name becomes
                // the label: with 5 items, 3.0 shows item 3's name, while 5.0 and -1.0 both show
                // an empty label.
                if (value >= 0) {
                    List<ItemProperty> content = curStatistical.getEmissionStat();
                    if (value >= content.size()) {//超出数据范围不显示标签
                        return "";
                    }
                    return content.get((int) value).getName();
                }
                return "";
            }
        };
        xAxis.setValueFormatter(valueFormatter);

        ioChart.setTouchEnabled(true);
        // enable scaling and dragging
        ioChart.setDragEnabled(true);
        ioChart.setScaleEnabled(true);
        ioChart.setPinchZoom(false);
        Legend legend = ioChart.getLegend();
        legend.setEnabled(false);

        // The marker gets the same formatter, so it turns x values into labels the same way the
        // axis does.
        CustomMarkerView mv = new CustomMarkerView(getContext(), valueFormatter);
        mv.setChartView(ioChart); // For bounds control
        ioChart.setMarker(mv);

    }

    /**
     * Replaces the chart's data with one point per emission item, using the list index as x and
     * the parsed value string as y.
     */
    public void setData(MoonStatistical statistical) {
        curStatistical = statistical;
        List<Entry> entries = new ArrayList<>();
        List<ItemProperty> content = statistical.getEmissionStat();
        // An empty list clears the chart so it shows the no-data text; curStatistical has already
        // been replaced, so later labels use the empty list.
        if (content.size() == 0) {
            ioChart.clear();
            return;
        }
        for (int j = 0; j < content.size(); j++) {
            // Float.parseFloat throws NumberFormatException if a value string is not numeric, and
            // that aborts the whole update.
            entries.add(new Entry(j, Float.parseFloat(content.get(j).getValue())));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(3f);
        int color = ContextCompat.getColor(getContext(), R.color.c_79BC3B);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);
        // The drawable fills the area under the line; it only shows because setDrawFilled(true) is
        // set above.
        lineDataSet.setFillDrawable(getContext().getDrawable(R.drawable.shape_char_fill_bg_4));
        LineData data = new LineData(lineDataSet);
        ioChart.setData(data);
        // invalidate asks the chart to redraw with the data just set.
        ioChart.invalidate();
    }
}
