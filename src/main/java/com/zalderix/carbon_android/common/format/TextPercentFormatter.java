/*
 * Pie chart formatter that labels each slice either with its value as a one-decimal percentage or
 * with the entry's own label, chosen by the isShowPercent flag given at construction.
 */
package com.zalderix.carbon_android.common.format;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 主要用户饼图的自定义字符串格式
 */
public class TextPercentFormatter extends ValueFormatter {
    protected DecimalFormat mFormat;
    private PieChart pieChart;
    private boolean isShowPercent;

    /**
     * Leaves isShowPercent false, so getPieLabel returns entry labels.
     */
    public TextPercentFormatter() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    public TextPercentFormatter(PieChart pieChart, boolean isShowPercent) {
        this();
        this.pieChart = pieChart;
        this.isShowPercent = isShowPercent;
    }

    /**
     * Example: 45.67 formats as "45.7 %"; the value is printed as given, not multiplied by 100.
     */
    @Override
    public String getFormattedValue(float value) {
        // 后缀
        return mFormat.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        if (isShowPercent) {
            return getFormattedValue(value);
        } else {
            return pieEntry.getLabel();
        }
    }
}
