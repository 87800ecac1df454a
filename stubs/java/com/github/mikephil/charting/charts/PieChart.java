// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The first data set as slices (arcs) clockwise from the rotation angle, with an optional hole,
 * value labels (via the formatter's getPieLabel) and centre text. A highlight's x is the slice index.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private Typeface centerTextTypeface = Typeface.DEFAULT;
    private float rotationAngle = 270f;
    private float cx;
    private float cy;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Value labels show each slice's share of the total in percent. */
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    /**
     * Ignored: no translucent ring is drawn around the hole, unlike MPAndroidChart, which draws
     * one at this percent of the radius.
     */
    public void setTransparentCircleRadius(float percent) { }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    public void setCenterText(CharSequence text) { centerText = text; }

    public void setCenterTextColor(int color) { centerTextColor = color; }

    public void setCenterTextTypeface(Typeface typeface) { centerTextTypeface = typeface; }

    /**
     * Ignored: this stub never draws a PieEntry's label on its slice, while MPAndroidChart draws
     * entry labels by default in this colour.
     */
    public void setEntryLabelColor(int color) { }

    /**
     * Ignored, since entry labels are never drawn here, whereas MPAndroidChart draws them unless
     * this is set to false.
     */
    public void setDrawEntryLabels(boolean enabled) { }

    /** Degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) { rotationAngle = angle; }

    /**
     * Ignored: the chart cannot be turned by dragging here, unlike MPAndroidChart, where turning
     * by touch is on by default.
     */
    public void setRotationEnabled(boolean enabled) { }

    private float total() {
        PieDataSet s = mData.getDataSetByIndex(0);
        float total = 0;
        for (int j = 0; j < s.getEntryCount(); j++) total += s.getEntryForIndex(j).getY();
        return total;
    }

    /** Start angle of every slice, plus the end of the last one. */
    private float[] angles() {
        PieDataSet s = mData.getDataSetByIndex(0);
        float total = total();
        float[] a = new float[s.getEntryCount() + 1];
        a[0] = rotationAngle;
        for (int j = 0; j < s.getEntryCount(); j++) {
            a[j + 1] = a[j] + (total == 0 ? 0 : s.getEntryForIndex(j).getY() / total * 360f);
        }
        return a;
    }

    private float[] sliceCenter(float[] a, int j) {
        double mid = Math.toRadians((a[j] + a[j + 1]) / 2);
        float r = (radius + (drawHole ? radius * holeRadius / 100f : 0)) / 2;
        return new float[]{cx + r * (float) Math.cos(mid), cy + r * (float) Math.sin(mid)};
    }

    @Override
    protected void drawData(Canvas c) {
        PieDataSet s = mData.getDataSetByIndex(0);
        cx = content.centerX();
        cy = content.centerY();
        radius = Math.max(0, Math.min(content.width(), content.height()) / 2f);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float[] a = angles();
        for (int j = 0; j < s.getEntryCount(); j++) {
            paint.setColor(s.getColor(j));
            c.drawArc(oval, a[j], a[j + 1] - a[j], true, paint);
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            c.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        float total = total();
        for (int j = 0; s.isDrawValuesEnabled() && j < s.getEntryCount(); j++) {
            PieEntry e = s.getEntryForIndex(j);
            float v = usePercentValues && total != 0 ? e.getY() / total * 100f : e.getY();
            float[] p = sliceCenter(a, j);
            text(c, s.getValueFormatter().getPieLabel(v, e), p[0], p[1], s.getValueTextColor(j), s.getValueTextSize(), Paint.Align.CENTER);
        }
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            String[] lines = centerText.toString().split("\n");
            float size = 12 * dp;
            float y = cy - (lines.length - 1) * size * 0.6f + size / 3;
            paint.setTypeface(centerTextTypeface);
            for (String line : lines) {
                text(c, line, cx, y, centerTextColor, 12, Paint.Align.CENTER);
                y += size * 1.2f;
            }
            paint.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - cx, dy = y - cy;
        if (dx * dx + dy * dy > radius * radius) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float[] a = angles();
        for (int j = 0; j < a.length - 1; j++) {
            if (((angle - a[j]) % 360 + 360) % 360 < a[j + 1] - a[j]) {
                return new Highlight(j, mData.getDataSetByIndex(0).getEntryForIndex(j).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        return sliceCenter(angles(), (int) h.getX());
    }
}
