// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/** A bar chart with x running upwards and the bars growing to the right. */
public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
        horizontal = true;
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontal = true;
    }
}
