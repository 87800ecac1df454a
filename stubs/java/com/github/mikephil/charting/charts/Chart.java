// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/** Common base of the charts: data, legend, description, marker, listener; taps become highlights. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float dp;
    protected final RectF content = new RectF();
    private final Legend legend = new Legend();
    private final float[] extraOffsets = new float[4];
    private Description description = new Description();
    private MarkerView marker;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private float lastX;
    private float lastY;
    private boolean moved;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        highlight = null;
        invalidate();
    }

    public T getData() { return mData; }

    /** Drops the data and any highlight; the no-data text shows. */
    public void clear() {
        mData = null;
        highlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() { invalidate(); }

    public void setNoDataText(String text) { noDataText = text; }

    public void setNoDataTextColor(int color) { noDataTextColor = color; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    public Legend getLegend() { return legend; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    // The app only turns these on, as they are by default.
    public void setTouchEnabled(boolean enabled) { }

    public void setHighlightPerTapEnabled(boolean enabled) { }

    /** Extra room (dp) around the plot: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /**
     * Ignored here: a drag stops as soon as the finger lifts, with none of the fling deceleration
     * that MPAndroidChart applies.
     */
    public void setDragDecelerationFrictionCoef(float coef) { }

    /** The chart is drawn at once. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /** null clears. Tells the listener: onValueSelected, or onNothingSelected when a highlight goes. */
    public void highlightValue(Highlight h) {
        // MPAndroidChart's one-argument highlightValue leaves the listener uncalled, but this stub
        // notifies it just as a tap does.
        select(h, false);
    }

    /** A tap on nothing reports onNothingSelected even when nothing was highlighted. */
    private void select(Highlight h, boolean tap) {
        Highlight old = highlight;
        Entry e = h == null || mData == null ? null : mData.getEntryForHighlight(h);
        highlight = e == null ? null : h;
        if (listener != null && e != null) {
            listener.onValueSelected(e, h);
        } else if (listener != null && (old != null || tap)) {
            listener.onNothingSelected();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mData == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(ev.getX() - lastX) + Math.abs(ev.getY() - lastY) < 8 * dp) return true;
                moved = true;
                drag(ev.getX() - lastX, ev.getY() - lastY);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    Highlight h = getHighlightByTouchPoint(ev.getX(), ev.getY());
                    // a second tap on the highlighted value clears it
                    if (h != null && highlight != null && h.getX() == highlight.getX()
                            && h.getDataSetIndex() == highlight.getDataSetIndex()) h = null;
                    select(h, true);
                    performClick();
                }
                return true;
            default:
                return true;
        }
        lastX = ev.getX();
        lastY = ev.getY();
        return true;
    }

    protected void drag(float dx, float dy) {
    }

    /** Draws the data sets into content (which it may shrink for labels first). */
    protected abstract void drawData(Canvas c);

    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Point (px) the marker of this entry points at. */
    protected abstract float[] getMarkerPosition(Entry e, Highlight h);

    @Override
    protected void onDraw(Canvas c) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        // Data that holds no entries also shows the no-data text here. MPAndroidChart shows that
        // text only when the data is null and otherwise draws empty axes.
        if (mData == null || mData.getEntryCount() == 0) {
            text(c, noDataText, getWidth() / 2f, getHeight() / 2f, noDataTextColor, 12, Paint.Align.CENTER);
            return;
        }
        content.set(extraOffsets[0] * dp, extraOffsets[1] * dp,
                getWidth() - extraOffsets[2] * dp, getHeight() - extraOffsets[3] * dp);
        if (legend.isEnabled()) drawLegend(c);
        drawData(c);
        Description d = description;
        if (d != null && d.isEnabled() && d.getText() != null && !d.getText().isEmpty()) {
            MPPointF p = d.getPosition();
            text(c, d.getText(), p != null ? p.x : getWidth() - d.getXOffset() * dp,
                    p != null ? p.y : getHeight() - d.getXOffset() * dp, d.getTextColor(), d.getTextSize(), d.getTextAlign());
        }
        Entry e = highlight == null ? null : mData.getEntryForHighlight(highlight);
        if (marker != null && e != null) {
            float[] p = getMarkerPosition(e, highlight);
            marker.refreshContent(e, highlight);
            marker.draw(c, p[0], p[1]);
        }
    }

    protected void text(Canvas c, String s, float x, float y, int color, float sizeDp, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(sizeDp * dp);
        paint.setTextAlign(align);
        c.drawText(s == null ? "" : s, x, y, paint);
    }

    /** One row of boxes and labels above or below the plot; the plot shrinks by its height. */
    private void drawLegend(Canvas c) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (IDataSet<? extends Entry> s : mData.getDataSets()) {
            boolean pie = s instanceof PieDataSet;
            String[] stack = s instanceof BarDataSet ? ((BarDataSet) s).getStackLabels() : new String[0];
            int n = pie ? s.getEntryCount() : stack.length;
            for (int k = 0; k < n; k++) {
                labels.add(pie ? ((PieEntry) s.getEntryForIndex(k)).getLabel() : stack[k]);
                colors.add(s.getColor(k));
            }
            if (n == 0 && s.getLabel() != null && !s.getLabel().isEmpty()) {
                labels.add(s.getLabel());
                colors.add(s.getColor(0));
            }
        }
        if (labels.isEmpty()) return;
        float ts = legend.getTextSize() * dp;
        float box = ts * 0.8f;
        float gap = ts * 0.5f;
        float width = 0;
        paint.setTextSize(ts);
        for (String l : labels) width += box + 3 * gap + paint.measureText(String.valueOf(l));
        Legend.LegendHorizontalAlignment ha = legend.getHorizontalAlignment();
        float x = ha == Legend.LegendHorizontalAlignment.RIGHT ? content.right - width
                : ha == Legend.LegendHorizontalAlignment.CENTER ? content.centerX() - width / 2 : content.left;
        boolean top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float y = top ? content.top + ts : content.bottom - ts * 0.3f;
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(colors.get(i));
            c.drawRect(x, y - box, x + box, y, paint);
            x += box + gap;
            String l = String.valueOf(labels.get(i));
            text(c, l, x, y, legend.getTextColor(), legend.getTextSize(), Paint.Align.LEFT);
            x += paint.measureText(l) + 2 * gap;
        }
        if (top) {
            content.top += ts * 1.6f;
        } else {
            content.bottom -= ts * 1.6f;
        }
    }
}
