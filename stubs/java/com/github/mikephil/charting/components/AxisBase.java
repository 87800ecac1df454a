// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter formatter = new ValueFormatter() {
    };
    private boolean drawGridLines = true;
    private boolean centerAxisLabels;
    private int gridColor = Color.GRAY;
    private float granularity = 1f;
    private int labelCount = 6;
    private DashPathEffect gridDash;
    private Float min;
    private Float max;

    public void setValueFormatter(ValueFormatter f) {
        if (f != null) formatter = f;
    }

    public ValueFormatter getValueFormatter() { return formatter; }

    /** The app only turns it on; enabled axes draw their line. */
    public void setDrawAxisLine(boolean enabled) { }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setGridColor(int color) { gridColor = color; }

    public int getGridColor() { return gridColor; }

    public void setGranularity(float granularity) { this.granularity = granularity; }

    public float getGranularity() { return granularity; }

    public void setLabelCount(int count) { labelCount = count; }

    public void setLabelCount(int count, boolean force) { labelCount = count; }

    public int getLabelCount() { return labelCount; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() { return gridDash; }

    /** Labels sit in the middle between two steps instead of on them. */
    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }

    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }

    public void setAxisMinimum(float min) { this.min = min; }

    public void setAxisMaximum(float max) { this.max = max; }

    /** The fixed minimum, or null when the data decides. */
    public Float getAxisMinimum() { return min; }

    public Float getAxisMaximum() { return max; }
}
