/*
 * Shortens chart axis labels with Chinese large-number units: 亿 from 1e8, 万 from 1e4, and plain
 * below that. Each label has at most one decimal and digit grouping.
 */
package com.zalderix.carbon_android.common.format;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 大数值坐标轴格式: 12345 -> 1.2万, 123456789 -> 1.2亿
 */
public class LargeNumFormatter extends ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,##0.#");

    @Override
    public String getFormattedValue(float value) {
        // The thresholds use the magnitude, so negative values get units too: -25000 becomes
        // -2.5万.
        float abs = Math.abs(value);
        if (abs >= 1e8f) {
            return mFormat.format(value / 1e8f) + "亿";
        }
        if (abs >= 1e4f) {
            return mFormat.format(value / 1e4f) + "万";
        }
        return mFormat.format(value);
    }
}
