/*
 * Draws chart series as bar charts and shows an explanatory popup beside an info icon.
 * Construction inflates a layout, binds the two BarChart views and the icon, then styles both
 * charts; setData later picks one chart by series count, makes it visible and hides the other.
 * Both charts' axis formatters and markers read item names from the first series of resChartData,
 * so labels only resolve after setData has stored a response with a non-empty first series.
 * Tapping the icon toggles a popup placed left of the icon, either below or above it depending on
 * the room left on screen.
 */
package com.zalderix.carbon_android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.format.LargeNumFormatter;
import com.zalderix.carbon_android.common.view.CustomMarkerView;
import com.zalderix.carbon_android.home.bean.ItemIO;
import com.zalderix.carbon_android.home.bean.ItemProperty;
import com.zalderix.carbon_android.home.bean.MoonStatistical;
import com.zalderix.carbon_android.home.bean.ResChartData;
import com.zalderix.carbon_android.utils.CharManager;
import com.zalderix.carbon_android.utils.ScreenUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.heaven7.core.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class CarbonBalanceChartView extends LinearLayout {

    View view;
    @BindView(R.id.bar_chart)
    BarChart barChart;
    @BindView(R.id.bar_chart_single)
    BarChart barChartSingle;
    @BindView(R.id.tip_img)
    ImageView tipImg;

    /**
     * Last popup built by showTip; onClick checks it to choose between dismissing and opening a
     * fresh one.
     */
    private PopupWindow mPopupWindow;
    private MoonStatistical curStatistical;
    /**
     * Set by setData only after its first series is known to hold at least one item; both label
     * formatters index into that series.
     */
    private ResChartData resChartData;

    public BarChart getBarChart() {
        return barChart;
    }
    public BarChart getBarChartSingle() {
        return barChartSingle;
    }

    /**
     * All set-up runs here, so both charts are styled before any data arrives.
     */
    public CarbonBalanceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Binding must happen before `initChart`/`initChartSingle`, because both dereference the bound
     * charts; the inflated view is the binding source.
     */
    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_carbon_companies_carbon_balance_chart, null);
        ButterKnife.bind(this, view);
        addView(view);
        initChart();
        initChartSingle();
    }

    /**
     * Styles the chart used when the response holds exactly one series, with one bar per x index
     * and the right axis hidden.
     */
    private void initChartSingle() {
        barChartSingle.setNoDataText(getContext().getResources().getString(R.string.data_empty_text));
        barChartSingle.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));

        barChartSingle.setDrawBarShadow(false);
        barChartSingle.setDrawValueAboveBar(true);
        barChartSingle.getDescription().setEnabled(false);
        barChartSingle.setPinchZoom(false);
        barChartSingle.setDrawGridBackground(false);

        int textColor = ContextCompat.getColor(getContext(), R.color.c_8F8E94);
        XAxis xAxis = barChartSingle.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole x indices, matching the integer x positions setData
        // gives single-series entries.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setTextColor(textColor);

        YAxis leftAxis = barChartSingle.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15 percent of the axis range empty above the tallest bar; the axis always starts
        // at zero.
        leftAxis.setSpaceTop(15f);
        leftAxis.setTextColor(textColor);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.c_E9E9E9));
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setValueFormatter(new LargeNumFormatter());

        // Maps an x position to the name of the item at that index in the first series; negative
        // positions or positions at or past the item count give an empty label, and fractions
        // truncate, so 2.7 shows the third item's name.
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    return "";
                }
                List<ItemProperty> data = resChartData.getSeries().get(0).getData();
                if (value >= data.size()) {
                    return "";
                }
                return data.get((int) value).getName();
            }
        };

        // The marker gets the same formatter, so a highlighted bar is titled with the same name as
        // its axis label.
        CustomMarkerView customMarkerView = new CustomMarkerView(barChartSingle, getContext(), formatter);
        customMarkerView.setChartView(barChartSingle); // For bounds control
        barChartSingle.setMarker(customMarkerView);

        xAxis.setValueFormatter(formatter);
        CharManager.setLegendRT(barChartSingle.getLegend());
        barChartSingle.getAxisRight().setEnabled(false);
    }

    /**
     * Styles the grouped chart used for two or more series; unlike the single chart it centers
     * axis labels and leaves 35 percent headroom above the tallest bar.
     */
    private void initChart() {
        barChart.setNoDataText(getContext().getResources().getString(R.string.data_empty_text));
        barChart.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));

        barChart.getDescription().setEnabled(false);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        barChart.setPinchZoom(false);
        barChart.setDrawBorders(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    return "";
                }
                List<ItemProperty> data = resChartData.getSeries().get(0).getData();
                if (value >= data.size()) {
                    return "";
                }
                return data.get((int) value).getName();
            }
        };
        CustomMarkerView customMarkerView = new CustomMarkerView(barChart, getContext(), formatter);
        customMarkerView.setChartView(barChart); // For bounds control
        barChart.setMarker(customMarkerView);

        CharManager.setLegendRT(barChart.getLegend());

        int textColor = ContextCompat.getColor(getContext(), R.color.c_8F8E94);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularity(1f);
        // Labels are drawn midway between granularity steps, which puts them under the middle of
        // each bar group rather than at its left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(formatter);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(textColor);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.c_E9E9E9));
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setTextColor(textColor);
        leftAxis.setSpaceTop(35);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new LargeNumFormatter());
        barChart.getAxisRight().setEnabled(false);

        // set the unit description once the chart has been laid out
        OnGlobalLayoutListener onGlobalLayoutListener = new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                barChart.setDescription(CharManager.getDescription(getContext(), "万吨"));
                // Unregistering inside the callback stops later layout passes from rebuilding the
                // description.
                barChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        barChart.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Both charts are cleared first, so an empty series list or an empty first series returns with
     * both showing their no-data text and leaves resChartData at its previous value. Every series
     * needs at least as many items as the first, since dataSize comes from series 0, and each
     * value goes through Float.parseFloat, which throws NumberFormatException on non-numeric text.
     */
    public void setData(ResChartData chartData) {
        barChartSingle.clear();
        barChart.clear();
        List<ItemIO> series = chartData.getSeries();
        if (series == null || series.size() == 0) {
            return;
        }

        if (series.get(0).getData() == null || series.get(0).getData().size() == 0) {
            return;
        }
        this.resChartData = chartData;

        int typeSize = series.size();
        int dataSize = series.get(0).getData().size();
        BarDataSet[] dataSets = new BarDataSet[typeSize];

        // One color per series; the multi-series loop indexes this array by series position.
        int[] colors = CharManager.getColors(typeSize, getContext());
        // The unused chart is made INVISIBLE rather than GONE, so it keeps its layout space.
        if (typeSize == 1) {
            barChartSingle.setVisibility(VISIBLE);
            barChart.setVisibility(INVISIBLE);

            ArrayList<BarEntry> valueSet = new ArrayList<>();
            ItemIO itemIO = series.get(0);
            for (int dataPosition = 0; dataPosition < dataSize; dataPosition++) {
                // x is the item index, so bar i resolves to item i's name through the formatter.
                BarEntry barEntry = new BarEntry(dataPosition, Float.parseFloat(itemIO.getData().get(dataPosition).getValue()));
                valueSet.add(barEntry);
            }
            int color = colors[0];
            BarDataSet barDataSet = new BarDataSet(valueSet, itemIO.getCategory());
            barDataSet.setColor(color);
            barDataSet.setDrawValues(false);
            List<IBarDataSet> barDataSets = new ArrayList<>();
            barDataSets.add(barDataSet);
            BarData barData = new BarData(barDataSets);
            // A width of 0.5 x units leaves a gap between neighbouring bars; setFitBars pads the
            // axis by half a bar at each end so the outer bars are not cut off.
            barData.setBarWidth(0.5f);
            barChartSingle.setData(barData);
            barChartSingle.setFitBars(true);
            barChartSingle.invalidate();
        } else {
            barChartSingle.setVisibility(INVISIBLE);
            barChart.setVisibility(VISIBLE);
            for (int typePosition = 0; typePosition < typeSize; typePosition++) {
                ArrayList<BarEntry> valueSet = new ArrayList<>();
                ItemIO itemIO = series.get(typePosition);
                for (int dataPosition = 0; dataPosition < dataSize; dataPosition++) {
                    BarEntry barEntry = new BarEntry(typePosition, Float.parseFloat(itemIO.getData().get(dataPosition).getValue()));
                    valueSet.add(barEntry);
                }
                int color = colors[typePosition];
                BarDataSet barDataSet = new BarDataSet(valueSet, itemIO.getCategory());
                barDataSet.setColor(color);
                barDataSet.setDrawValues(false);
                dataSets[typePosition] = barDataSet;
            }

            BarData barData = new BarData(dataSets);
            barChart.setData(barData);
            barChart.getBarData().setBarWidth(0.32f);
            barChart.getXAxis().setAxisMinimum(0);
            // Group width is (barWidth + barSpace) × series count + groupSpace: with two series
            // (0.32 + 0.1) × 2 + 0.16 = 1.0, so the axis spans exactly dataSize units, while three
            // series give 1.42 per group.
            barChart.getXAxis().setAxisMaximum(
                    0 + barChart.getBarData().getGroupWidth(0.16f, 0.1f) * dataSize);
            // groupBars rewrites each entry's x to its place inside group i, so it must run after
            // setData and setBarWidth, whose width it reads.
            barChart.groupBars(0, 0.16f, 0.1f);
            // At most six x units are visible at once; longer data scrolls horizontally.
            barChart.setVisibleXRange(0, Math.min(dataSize, 6));
            barChart.invalidate();
        }
    }

    /**
     * A tap while the popup is showing closes it; otherwise showTip builds a new PopupWindow.
     */
    @OnClick(R.id.tip_img)
    public void onClick() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            showTip();
        }
    }

    /**
     * The fixed 220 × 170 dp size is set before positioning because both placements below read
     * getWidth and getHeight.
     */
    private void showTip() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.view_popu_tip, null);
        TextView contentTV = popupView.findViewById(R.id.content_tip);
        contentTV.setText("配额分配和产量有直接关系，配额清缴时，相关部门会根据产量对配额进行适当调整，产量越高，配额越高；此表根据国家最新计算方法估算配额，通过此表可以大概了解企业每月的产量和碳排放量是否在可控范围内，以做调整。");
        mPopupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(DimenUtil.dip2px(getContext(), 220));
        mPopupWindow.setHeight(DimenUtil.dip2px(getContext(), 170));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        int[] xy = new int[2];
        tipImg.getLocationOnScreen(xy);
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        // Distance from the icon's top edge to the screen bottom; e.g. on a 1920 px screen with
        // the icon at y 1800 it is 120, less than the popup height, so the popup opens above.
        int emptyHeight = screenHeight - xy[1];
        // show above the icon when there is not enough room below it
        if (emptyHeight < mPopupWindow.getHeight()) {
            // x is the icon's left edge minus the popup width, so in both branches the popup's
            // right edge meets the icon's left edge.
            mPopupWindow.showAtLocation(tipImg, Gravity.NO_GRAVITY, xy[0] - mPopupWindow.getWidth(), xy[1] - mPopupWindow.getHeight());
        } else {
            mPopupWindow.showAtLocation(tipImg, Gravity.NO_GRAVITY, xy[0] - mPopupWindow.getWidth(), xy[1] + tipImg.getHeight());
        }
    }
}
