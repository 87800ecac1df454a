// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bars as rectangles; a stacked entry draws one segment per value in the stack colours. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() { return mData; }

    /**
     * Ignored here: MPAndroidChart draws a grey shadow behind each bar when this is on, but this
     * stub never does.
     */
    public void setDrawBarShadow(boolean enabled) { }

    /**
     * Ignored here: this stub draws no value labels at all, while MPAndroidChart places them above
     * or inside each bar according to this flag.
     */
    public void setDrawValueAboveBar(boolean enabled) { }

    /** Pads the x range by half a bar so the outer bars show whole. */
    public void setFitBars(boolean fit) {
        fitBars = fit;
        invalidate();
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float xPad() { return fitBars ? mData.getBarWidth() / 2 : 0; }

    @Override
    protected float hitRange() { return mData.getBarWidth() / 2; }

    @Override
    protected void drawSets(Canvas c) {
        float half = mData.getBarWidth() / 2;
        for (IBarDataSet s : mData.getDataSets()) {
            for (int j = 0; j < s.getEntryCount(); j++) {
                BarEntry e = s.getEntryForIndex(j);
                float[] vals = e.getYVals();
                if (vals == null) {
                    bar(c, e.getX(), half, 0, e.getY(), s.getColor(j));
                    continue;
                }
                float base = 0;
                for (int k = 0; k < vals.length; k++) {
                    bar(c, e.getX(), half, base, base + vals[k], s.getColor(k));
                    base += vals[k];
                }
            }
        }
    }

    private void bar(Canvas c, float x, float half, float y0, float y1, int color) {
        float[] a = px(x - half, y0), b = px(x + half, y1);
        paint.setColor(color);
        c.drawRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), paint);
    }
}
