// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base of bar and line charts: the axes, the visible range, grid, axis labels and
 * dragging. Values are plotted against the left axis (the right one when only it is enabled).
 * A horizontal chart runs x from bottom to top, its left axis labels on top and right below.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private static final int AXIS_LINE_COLOR = 0xFF999999;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private float visibleXRangeMax;
    private float scroll;
    private boolean scrollable;
    protected boolean horizontal;
    protected float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    // The app turns grid background and borders off and dragging on, as drawn here.
    public void setDrawGridBackground(boolean enabled) { }

    public void setDrawBorders(boolean enabled) { }

    /**
     * Passing false does not stop dragging in this stub, because drag() scrolls whenever the
     * visible window is narrower than the data. MPAndroidChart ignores drags when dragging is off.
     */
    public void setDragEnabled(boolean enabled) { }

    /**
     * Ignored here: this stub cannot scale at all, while MPAndroidChart allows pinch and
     * double-tap zoom by default.
     */
    public void setScaleEnabled(boolean enabled) { }

    public void setPinchZoom(boolean enabled) { }

    /** At most maxXRange x units show at once; dragging reaches the rest. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        // minXRange is dropped, because with no zoom there is nothing for it to limit. In
        // MPAndroidChart the two values bound zooming in both directions.
        visibleXRangeMax = maxXRange;
        invalidate();
    }

    /** Extra x room at both ends of the data. */
    protected float xPad() { return 0; }

    /** How far (x units) from an entry a tap still picks it; 0 means any distance. */
    protected float hitRange() { return 0; }

    protected abstract void drawSets(Canvas c);

    protected float[] px(float x, float y) {
        float fx = (x - xMin) / (xMax - xMin);
        float fy = (y - yMin) / (yMax - yMin);
        return horizontal ? new float[]{content.left + fy * content.width(), content.bottom - fx * content.height()}
                : new float[]{content.left + fx * content.width(), content.bottom - fy * content.height()};
    }

    /**
     * Every data set is plotted against this one axis. Any per-set axis dependency, which
     * MPAndroidChart honours, is never consulted.
     */
    private YAxis valueAxis() {
        return axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
    }

    private void calcRange() {
        float x0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y0 = 0, y1 = 0;
        for (IDataSet<? extends Entry> s : mData.getDataSets()) {
            for (int i = 0; i < s.getEntryCount(); i++) {
                Entry e = s.getEntryForIndex(i);
                x0 = Math.min(x0, e.getX());
                x1 = Math.max(x1, e.getX());
                y0 = Math.min(y0, e.getY());
                y1 = Math.max(y1, e.getY());
            }
        }
        float lo = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : x0 - xPad();
        float hi = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : x1 + xPad();
        if (hi <= lo) hi = lo + 1;
        float range = hi - lo;
        scrollable = visibleXRangeMax > 0 && visibleXRangeMax < range;
        float visible = scrollable ? visibleXRangeMax : range;
        scroll = Math.max(0, Math.min(scroll, range - visible));
        xMin = lo + scroll;
        xMax = xMin + visible;
        YAxis ya = valueAxis();
        yMin = ya.getAxisMinimum() != null ? ya.getAxisMinimum() : y0;
        yMax = ya.getAxisMaximum() != null ? ya.getAxisMaximum() : y1 + (y1 - yMin) * ya.getSpaceTop() / 100f;
        if (yMax <= yMin) yMax = yMin + 1;
    }

    @Override
    protected void drawData(Canvas c) {
        calcRange();
        YAxis ya = valueAxis();
        int n = Math.max(2, ya.getLabelCount());
        float[] yv = new float[n];
        float yw = 0;
        paint.setTextSize(ya.getTextSize() * dp);
        for (int i = 0; i < n; i++) {
            yv[i] = yMin + i * (yMax - yMin) / (n - 1);
            yw = Math.max(yw, paint.measureText(label(ya, yv[i])));
        }
        // x labels: whole steps of the granularity, about labelCount of them
        float g = Math.max(xAxis.getGranularity(), 1e-3f);
        float step = g * Math.max(1, (float) Math.ceil((xMax - xMin) / g / Math.max(1, xAxis.getLabelCount())));
        List<Float> xs = new ArrayList<>();
        List<String> xl = new ArrayList<>();
        float xw = 0;
        paint.setTextSize(xAxis.getTextSize() * dp);
        for (float v = (float) Math.floor(xMin / step) * step; v <= xMax + 1e-3f; v += step) {
            float pos = xAxis.isCenterAxisLabelsEnabled() ? v + step / 2 : v;
            if (pos < xMin - 1e-3f || pos > xMax + 1e-3f) continue;
            xs.add(pos);
            xl.add(label(xAxis, pos));
            xw = Math.max(xw, paint.measureText(xl.get(xl.size() - 1)));
        }
        float xts = xAxis.getTextSize() * dp, yts = ya.getTextSize() * dp, m = 6 * dp;
        if (horizontal) {
            content.left += xAxis.isEnabled() ? xw + m : m;
            content.right -= m + yw / 2;
            content.top += axisLeft.isEnabled() ? yts + m : m;
            content.bottom -= axisRight.isEnabled() ? yts + m : m;
        } else {
            double rad = Math.toRadians(xAxis.getLabelRotationAngle());
            content.left += axisLeft.isEnabled() ? yw + m : m;
            content.right -= axisRight.isEnabled() ? yw + m : m;
            content.top += m + yts / 2;
            content.bottom -= xAxis.isEnabled() ? xts + m + (float) (xw * Math.abs(Math.sin(rad))) : m;
        }
        for (float v : yv) {
            float[] a = px(xMin, v), b = px(xMax, v);
            if (ya.isDrawGridLinesEnabled()) line(c, a[0], a[1], b[0], b[1], ya.getGridColor(), ya.getGridDashPathEffect());
            if (axisLeft.isEnabled()) axisText(c, axisLeft, label(axisLeft, v), horizontal ? a[0] : content.left - m / 2,
                    horizontal ? content.top - m / 2 : a[1] + yts / 3, horizontal ? Paint.Align.CENTER : Paint.Align.RIGHT);
            if (axisRight.isEnabled()) axisText(c, axisRight, label(axisRight, v), horizontal ? a[0] : content.right + m / 2,
                    horizontal ? content.bottom + m / 2 + yts * 0.8f : a[1] + yts / 3, horizontal ? Paint.Align.CENTER : Paint.Align.LEFT);
        }
        float angle = xAxis.getLabelRotationAngle(), xy = content.bottom + m / 2 + xts * 0.8f;
        for (int i = 0; i < xs.size(); i++) {
            float[] a = px(xs.get(i), yMin), b = px(xs.get(i), yMax);
            if (xAxis.isDrawGridLinesEnabled()) line(c, a[0], a[1], b[0], b[1], xAxis.getGridColor(), xAxis.getGridDashPathEffect());
            if (!xAxis.isEnabled()) continue;
            c.save();
            if (!horizontal) c.rotate(angle, a[0], xy);
            axisText(c, xAxis, xl.get(i), horizontal ? content.left - m / 2 : a[0], horizontal ? a[1] + xts / 3 : xy,
                    horizontal || angle != 0 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            c.restore();
        }
        float l = content.left, t = content.top, r = content.right, btm = content.bottom;
        if (xAxis.isEnabled()) line(c, l, horizontal ? t : btm, horizontal ? l : r, btm, AXIS_LINE_COLOR, null);
        if (axisLeft.isEnabled()) line(c, l, t, horizontal ? r : l, horizontal ? t : btm, AXIS_LINE_COLOR, null);
        if (axisRight.isEnabled()) line(c, horizontal ? l : r, horizontal ? btm : t, r, btm, AXIS_LINE_COLOR, null);
        c.save();
        c.clipRect(content);
        paint.setStyle(Paint.Style.FILL);
        drawSets(c);
        c.restore();
    }

    private void axisText(Canvas c, AxisBase axis, String s, float x, float y, Paint.Align align) {
        text(c, s, x, y, axis.getTextColor(), axis.getTextSize(), align);
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getFormattedValue(value, axis);
    }

    private void line(Canvas c, float x0, float y0, float x1, float y1, int color, PathEffect effect) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp);
        paint.setColor(color);
        paint.setPathEffect(effect);
        c.drawLine(x0, y0, x1, y1, paint);
        paint.setPathEffect(null);
    }

    /** The entry nearest in x to the tap (nearest in y among equals), across all data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float tx, float ty) {
        float xv = horizontal ? xMin + (content.bottom - ty) / content.height() * (xMax - xMin)
                : xMin + (tx - content.left) / content.width() * (xMax - xMin);
        Highlight best = null;
        float bestX = Float.MAX_VALUE, bestY = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (int j = 0; j < sets.get(i).getEntryCount(); j++) {
                Entry e = sets.get(i).getEntryForIndex(j);
                float[] p = px(e.getX(), e.getY());
                float dx = Math.abs(e.getX() - xv);
                float dy = Math.abs(horizontal ? p[0] - tx : p[1] - ty);
                if (dx < bestX || dx == bestX && dy < bestY) {
                    bestX = dx;
                    bestY = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return hitRange() > 0 && bestX > hitRange() ? null : best;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight h) {
        return px(e.getX(), e.getY());
    }

    @Override
    protected void drag(float dx, float dy) {
        if (!scrollable) return;
        scroll -= (horizontal ? -dy / content.height() : dx / content.width()) * (xMax - xMin);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
    }
}
