// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Common base of the data sets: entries, label, colours and value-label settings. */
public abstract class DataSet<E extends Entry> implements IDataSet<E> {
    protected final List<E> entries;
    private final String label;
    private List<Integer> colors = list(0xFF8CEAFF);
    private List<Integer> valueColors = list(Color.BLACK);
    private boolean drawValues = true;
    private ValueFormatter formatter = new ValueFormatter() {
    };
    private float valueTextSize = 10f;

    public DataSet(List<E> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    private static List<Integer> list(int... values) {
        List<Integer> l = new ArrayList<>();
        for (int v : values) l.add(v);
        return l;
    }

    @Override
    public String getLabel() { return label; }

    @Override
    public int getEntryCount() { return entries.size(); }

    @Override
    public E getEntryForIndex(int index) { return entries.get(index); }

    @Override
    public int getEntryIndex(Entry e) { return entries.indexOf(e); }

    public void setColor(int color) { colors = list(color); }

    public void setColors(int... colors) { this.colors = list(colors); }

    public void setColors(List<Integer> colors) { this.colors = colors; }

    /** Colours repeat in order when there are fewer colours than indices. */
    @Override
    public int getColor(int index) { return colors.get(index % colors.size()); }

    /**
     * Ignored, so every set here can be highlighted, while in MPAndroidChart false keeps touches
     * from highlighting this set's values.
     */
    public void setHighlightEnabled(boolean enabled) { }

    @Override
    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    @Override
    public void setValueFormatter(ValueFormatter f) {
        if (f != null) formatter = f;
    }

    public ValueFormatter getValueFormatter() { return formatter; }

    @Override
    public void setValueTextSize(float size) { valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    @Override
    public void setValueTextColor(int color) { valueColors = list(color); }

    public void setValueTextColors(List<Integer> colors) { valueColors = colors; }

    public int getValueTextColor(int index) { return valueColors.get(index % valueColors.size()); }
}
