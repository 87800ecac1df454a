package com.zalderix.carbon_android.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.heaven7.core.util.DimenUtil;
import com.zalderix.carbon_android.R;

/**
 * Shared look of the charts: legend place, unit text and series colours.
 */
public class CharManager {
    private static final int[] COLORS = {R.color.c_5899FC, R.color.c_91CC74, R.color.c_F6CF4F, R.color.c_FB5B4A,
            R.color.c_73C0DE, R.color.c_6086E2, R.color.c_AE68CD};

    /** Legend in one row at the top right, above the chart. */
    public static void setLegendRT(Legend legend) {
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
    }

    /** The unit (e.g. "万吨") at the top left, over the y axis. */
    public static Description getDescription(Context context, String unit) {
        return description(context, unit, DimenUtil.dip2px(context, 12));
    }

    /** The unit at the bottom left of a chart chartHeight px high. */
    public static Description getDescriptionLB(Context context, String unit, int chartHeight) {
        return description(context, unit, chartHeight - DimenUtil.dip2px(context, 4));
    }

    /** count series colours; the palette repeats after 7. A new array each call. */
    public static int[] getColors(int count, Context context) {
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            colors[i] = ContextCompat.getColor(context, COLORS[i % COLORS.length]);
        }
        return colors;
    }

    private static Description description(Context context, String unit, float y) {
        Description description = new Description();
        description.setText(unit);
        description.setTextSize(10f);
        description.setTextColor(ContextCompat.getColor(context, R.color.c_8F8E94));
        description.setPosition(DimenUtil.dip2px(context, 36), y);
        return description;
    }
}
