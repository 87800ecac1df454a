/*
 * Chart value formatter that prints numbers with comma grouping, one decimal place and a trailing
 * " $".
 */
package com.zalderix.carbon_android.common.format;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 自定义字符串格式
 */
public class MyValueFormatter extends ValueFormatter {
    private final DecimalFormat mFormat;

    public MyValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value) {
        // Example: 1234567.89 becomes "1,234,567.9 $"; the separators follow the default locale.
        return mFormat.format(value) + " $";
    }
}
