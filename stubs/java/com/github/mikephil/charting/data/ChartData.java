// Replacement for MPAndroidChart (not served here): only what this app calls, written from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/** Common base of the chart data: the list of data sets. */
public class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() { return dataSets; }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public T getDataSetForEntry(Entry e) {
        for (T s : dataSets) {
            if (s.getEntryIndex(e) >= 0) return s;
        }
        return null;
    }

    public int getEntryCount() {
        int n = 0;
        for (T s : dataSets) n += s.getEntryCount();
        return n;
    }

    /** The entry of the highlight's data set whose x equals the highlight's x. */
    public Entry getEntryForHighlight(Highlight h) {
        T s = getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; s != null && i < s.getEntryCount(); i++) {
            Entry e = s.getEntryForIndex(i);
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    /** Bounds are worked out when the chart draws, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    /** The settings below go to every data set. */
    public void setValueFormatter(ValueFormatter f) {
        for (T s : dataSets) s.setValueFormatter(f);
    }

    public void setValueTextSize(float size) {
        for (T s : dataSets) s.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (T s : dataSets) s.setValueTextColor(color);
    }

    public void setDrawValues(boolean enabled) {
        for (T s : dataSets) s.setDrawValues(enabled);
    }
}
