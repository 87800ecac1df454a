// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.MPPointF;

/** Text drawn on the chart: at the position (px) when set, else at the bottom right. */
public class Description extends ComponentBase {
    private String text = "";
    private MPPointF position;
    private Paint.Align textAlign = Paint.Align.RIGHT;

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }

    public void setPosition(float x, float y) { position = new MPPointF(x, y); }

    public MPPointF getPosition() { return position; }

    public void setTextAlign(Paint.Align align) { textAlign = align; }

    public Paint.Align getTextAlign() { return textAlign; }
}
