/*
 * Draws a company's carbon assets as a doughnut pie chart with a total in its center. Construction
 * inflates the layout, binds the chart and applies fixed styling once; setData clears the chart
 * and, for a non-null record with a non-zero total, builds one slice per asset item and writes the
 * scaled total into the center text. Slices show as percentages of their sum, with values outside
 * each slice.
 */
package com.zalderix.carbon_android.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.format.TextPercentFormatter;
import com.zalderix.carbon_android.common.view.CustomMarkerView;
import com.zalderix.carbon_android.home.bean.CompanyStatistical;
import com.zalderix.carbon_android.home.bean.ItemProperty;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class CarbonPropertyChartView extends LinearLayout {
    View view;
    @BindView(R.id.property_chart)
    PieChart propertyChart;

    public PieChart getPropertyChart() {
        return propertyChart;
    }

    public CarbonPropertyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Binding must come before initChart, which dereferences propertyChart.
     */
    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_carbon_company_property, null);
        ButterKnife.bind(this, view);
        addView(view);
        initChart();
    }


    private void initChart() {
        propertyChart.setNoDataText(getContext().getResources().getString(R.string.data_empty_text));
        propertyChart.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));

        // Percent mode hands the value formatter each slice's share of the sum; e.g. values 30 and
        // 10 reach it as 75 and 25.
        propertyChart.setUsePercentValues(true);
        propertyChart.getDescription().setEnabled(false);
        propertyChart.setExtraOffsets(5.f, 10.f, 5.f, 5.f);

        propertyChart.setDragDecelerationFrictionCoef(0.95f);

        propertyChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        propertyChart.setDrawHoleEnabled(true);
        // A hole at 48 percent of the radius inside a translucent circle at 50 percent leaves a
        // thin 2 percent ring between hole and slices.
        propertyChart.setHoleRadius(48f);
        propertyChart.setTransparentCircleRadius(50f);

        propertyChart.setDrawCenterText(true);

        propertyChart.setCenterTextColor(ContextCompat.getColor(getContext(), R.color.c_222222));
        propertyChart.setEntryLabelColor(ContextCompat.getColor(getContext(), R.color.c_222222));


        propertyChart.setDrawEntryLabels(false);
        propertyChart.setRotationAngle(0);

        // enable rotation of the chart by touch
        propertyChart.setRotationEnabled(true);
        propertyChart.setHighlightPerTapEnabled(true);

        propertyChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        propertyChart.animateY(1400, Easing.EaseInOutQuad);

        Legend legend = propertyChart.getLegend();
        legend.setEnabled(false);

        CustomMarkerView mv = new CustomMarkerView(getContext(), null);
        mv.setChartView(propertyChart); // For bounds control
        propertyChart.setMarker(mv);
    }

    public void setData(CompanyStatistical companyStatistical) {
        propertyChart.clear();

        // A null record or a total of exactly zero returns with the chart cleared, so its no-data
        // text shows.
        if (companyStatistical == null || companyStatistical.getTotalPrice() == 0) {
            return;
        }
        List<ItemProperty> carbonAssetTypes = companyStatistical.getCarbonAsset();

        ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();

        for (ItemProperty itemProperty : carbonAssetTypes) {
            // Each value string goes through Float.parseFloat, which throws NumberFormatException
            // on non-numeric text; the item name becomes the slice label.
            yVals1.add(new PieEntry(Float.parseFloat(itemProperty.getValue()), itemProperty.getName()));
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");

        // Five fixed colors; with more items the data set reuses them in order, so a sixth slice
        // takes the first color.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(ContextCompat.getColor(getContext(), R.color.c_F6CF4F));
        colors.add(ContextCompat.getColor(getContext(), R.color.c_91CC74));
        colors.add(ContextCompat.getColor(getContext(), R.color.c_73C0DE));
        colors.add(ContextCompat.getColor(getContext(), R.color.c_6086E2));
        colors.add(ContextCompat.getColor(getContext(), R.color.c_AE68CD));

        dataSet.setColors(colors);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // Using the slice colors for value text and value lines ties each outside label to its
        // slice.
        dataSet.setValueTextColors(colors);
        dataSet.setUsingSliceColorAsValueLineColor(true);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new TextPercentFormatter(propertyChart, false));
        data.setValueTextSize(11f);
        data.setDrawValues(true);
        propertyChart.setData(data);
        // The total is divided by 10000 before formatting into the resource pattern; e.g. 25000
        // becomes 2.5.
        String s = String.format(getContext().getString(R.string.center_total_weight), companyStatistical.getTotalPrice() / 10000f);
        propertyChart.setCenterText(s);
        propertyChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
        propertyChart.invalidate();
    }
}
