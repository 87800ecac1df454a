// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Each data set as a polyline with a dot per entry, optionally filled down to the axis. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() { return mData; }

    @Override
    protected void drawSets(Canvas c) {
        for (ILineDataSet s : mData.getDataSets()) {
            int n = s.getEntryCount();
            if (n == 0) continue;
            Path path = new Path();
            float[] first = null, p = null;
            for (int j = 0; j < n; j++) {
                Entry e = s.getEntryForIndex(j);
                p = px(e.getX(), e.getY());
                if (first == null) {
                    first = p;
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            if (s.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(p[0], content.bottom);
                fill.lineTo(first[0], content.bottom);
                fill.close();
                Drawable d = s.getFillDrawable();
                c.save();
                c.clipPath(fill);
                if (d != null) {
                    d.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    d.draw(c);
                } else {
                    // Without a fill drawable, the area takes the line's first colour at 0x40
                    // alpha. MPAndroidChart instead uses the data set's own fill colour and fill
                    // alpha.
                    c.drawColor(s.getColor(0) & 0x40FFFFFF);
                }
                c.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s.getLineWidth() * dp);
            paint.setColor(s.getColor(0));
            c.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(s.getCircleColor());
            // A dot is drawn for every entry, since no draw-circles flag is checked here.
            // MPAndroidChart skips the dots when circles are turned off.
            for (int j = 0; j < n; j++) {
                Entry e = s.getEntryForIndex(j);
                p = px(e.getX(), e.getY());
                c.drawCircle(p[0], p[1], s.getCircleRadius() * dp, paint);
            }
        }
    }
}
