/*
 * Chart marker that shows the highlighted value in tonnes, with two decimals, centred above the
 * touched point. The constructor used decides which chart field is set, and so the text: pie
 * entries show label and value, bar and line charts list data set labels and values under the
 * formatted x, and horizontal bars list each stack's label and value. With no chart set, only the
 * formatted x and the value are shown.
 */
package com.zalderix.carbon_android.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.zalderix.carbon_android.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class CustomMarkerView extends MarkerView {

    private final TextView tvContent;
    private final ValueFormatter valueFormatter;
    private final DecimalFormat format;
    private PieChart pieChart;
    private LineChart lineChart;
    private BarChart barChart;
    private HorizontalBarChart horizontalBarChart;

    public CustomMarkerView(PieChart pieChart, Context context, ValueFormatter valueFormatter) {
        this(context, valueFormatter);
        this.pieChart = pieChart;

    }

    public CustomMarkerView(LineChart lineChart, Context context, ValueFormatter valueFormatter) {
        this(context, valueFormatter);
        this.lineChart = lineChart;
    }

    public CustomMarkerView(BarChart barChart, Context context, ValueFormatter valueFormatter) {
        this(context, valueFormatter);
        this.barChart = barChart;
    }

    public CustomMarkerView(HorizontalBarChart horizontalBarChart, Context context, ValueFormatter valueFormatter) {
        this(context, valueFormatter);
        this.horizontalBarChart = horizontalBarChart;
    }

    /**
     * Shared by the chart constructors; used alone it leaves every chart field null, so
     * refreshContent takes its last branch unless the entry is a pie entry.
     */
    public CustomMarkerView(Context context, ValueFormatter valueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.valueFormatter = valueFormatter;
        tvContent = findViewById(R.id.tvContent);
        // The 0.00 pattern prints exactly two decimals, so 3.456 shows as 3.46 and 2 as 2.00.
        format = new DecimalFormat("0.00");
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof PieEntry) {
            PieEntry pieEntry = (PieEntry) e;
            tvContent.setText(String.format("%s %s吨", pieEntry.getLabel(), format.format(pieEntry.getValue())));
        } else if (barChart != null) {
            // The data set that owns the entry supplies the label, and the formatter turns the
            // entry's x into the first line.
            IBarDataSet barDataSet = barChart.getBarData().getDataSetForEntry(e);
            String dateFormatted = valueFormatter.getFormattedValue(e.getX(), null);
            tvContent.setText(String.format("%s\n%s %s吨", dateFormatted, barDataSet.getLabel(), format.format(e.getY())));
        } else if (lineChart != null) {
            // Every line data set is read at index (int) x, so each set needs one entry per whole
            // x from 0 for the values to match the highlight; x = 3.0 reads the fourth entry of
            // each set.
            float x = highlight.getX();
            List<ILineDataSet> dataSets = lineChart.getLineData().getDataSets();
            StringBuffer stringBuffer = new StringBuffer();
            int size = dataSets.size();
            for (int i = 0; i < size; i++) {
                ILineDataSet iLineDataSet = dataSets.get(i);
                Entry entryForIndex = iLineDataSet.getEntryForIndex((int) x);
                // Only the first set's line carries the formatted x heading, and newlines go
                // between lines but not after the last, so two sets give three lines.
                if (i == 0) {
                    stringBuffer.append(String.format("%s\n%s %s吨", valueFormatter.getFormattedValue(e.getX(), null), iLineDataSet.getLabel(), format.format(entryForIndex.getY())));
                } else {
                    stringBuffer.append(String.format("%s %s吨", iLineDataSet.getLabel(), format.format(entryForIndex.getY())));
                }
                if (i != size - 1) {
                    stringBuffer.append("\n");
                }
            }
            tvContent.setText(stringBuffer);

        } else if (horizontalBarChart != null) {
            BarData data = horizontalBarChart.getData();
            // Stack labels come from the first data set only, and label i is paired with the
            // entry's i-th stacked value, so the entry needs at least as many stacked values as
            // there are labels.
            BarDataSet dataSet = (BarDataSet) data.getDataSetByIndex(0);
            StringBuffer stringBuffer = new StringBuffer();
            List<String> stringList = Arrays.asList(dataSet.getStackLabels());
            BarEntry barEntry = (BarEntry) e;
            float[] yVals = barEntry.getYVals();
            for (int i = 0; i < stringList.size(); i++) {
                if (i == 0) {
                    stringBuffer.append(String.format("%s\n%s %s吨", valueFormatter.getFormattedValue(barEntry.getX(), null), stringList.get(i), yVals[i]));
                } else {
                    stringBuffer.append(String.format("%s %s吨", stringList.get(i), yVals[i]));
                }

                if (i != stringList.size() - 1) {
                    stringBuffer.append("\n");
                }
            }
            tvContent.setText(stringBuffer);
        } else {
            tvContent.setText(String.format("%s\n %s吨", valueFormatter.getFormattedValue(e.getX(), null), format.format(e.getY())));
        }

        // Called after the text is set so the parent measures and lays out the marker around the
        // new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so a 200 by 80
        // marker sits centred just above the point at (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
