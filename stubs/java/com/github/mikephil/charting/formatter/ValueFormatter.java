// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

/** Turns values into label text. Every form falls back to getFormattedValue(float). */
public abstract class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.##");

    public String getFormattedValue(float value) {
        return format.format(value);
    }

    /** Axis labels (axis may be null). */
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Slice labels of pie charts; value is a percentage when the chart uses percent values. */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
