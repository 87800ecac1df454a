/*
 * Custom layout that draws energy use as a horizontal stacked bar chart, with a row of type tabs
 * above it. Each series item becomes one bar at x index i, and each legend entry becomes one
 * stacked segment, whose value is parsed from a string. A tab change records a type code on the
 * current EnergyUsed, redraws from a stored series in example mode, and reports the code to the
 * SelectChartType listener. curEnergyUsed is set by the first successful setData and is shared by
 * the tabs, the x axis labels and the marker, so the labels always read the series it holds.
 */
package com.zalderix.carbon_android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.format.LargeNumFormatter;
import com.zalderix.carbon_android.common.view.CustomMarkerView;
import com.zalderix.carbon_android.home.bean.EnergyUsed;
import com.zalderix.carbon_android.home.bean.ItemParams;
import com.zalderix.carbon_android.home.bean.SelectChartType;
import com.zalderix.carbon_android.utils.CharManager;
import com.zalderix.common.utils.CommonUtil;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class EnergyExpendChartView extends LinearLayout {
    @BindView(R.id.energy_chart)
    HorizontalBarChart energyChart;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.overview_btn)
    RadioButton tab1;
    @BindView(R.id.border_btn)
    RadioButton tab2;
    @BindView(R.id.io_type_btn)
    RadioButton tab3;
    @BindView(R.id.process_btn)
    RadioButton tab4;
    @BindView(R.id.type_rg)
    RadioGroup typeRg;

    public boolean isExample() {
        return isExample;
    }

    public HorizontalBarChart getChart() {
        return energyChart;
    }

    /**
     * The title's compound drawables are removed whatever value is passed.
     */
    public void setExample(boolean example) {
        title.setCompoundDrawables(null, null, null, null);
        isExample = example;
    }

    public TextView getTitle() {
        return title;
    }

    public HorizontalBarChart getEnergyChart() {
        return energyChart;
    }

    public EnergyUsed getCurEnergyUsed() {
        return curEnergyUsed;
    }

    private EnergyUsed curEnergyUsed;
    private SelectChartType selectType;
    View view;
    private boolean isExample;

    public void setSelectType(SelectChartType selectType) {
        this.selectType = selectType;
    }

    public EnergyExpendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_carbon_companies_energy_expend, null);
        ButterKnife.bind(this, view);
        addView(view);
        // The third tab is hidden, so type code 3 is never chosen from this group.
        tab3.setVisibility(GONE);
        typeRg.setOnCheckedChangeListener((group, checkedId) -> {
            // Tab changes before any data has arrived are ignored, and the listener is not told
            // about them.
            if (curEnergyUsed == null){
                return;
            }
            switch (checkedId){
                case R.id.overview_btn:
                    curEnergyUsed.setCurType("1");
                    // Only in example mode is the chart redrawn here from a stored series.
                    // Otherwise the bars stay as they are, and only the type code changes and is
                    // reported.
                    if (isExample) {
                        curEnergyUsed.setSeries(curEnergyUsed.getSeries1());
                        setData(curEnergyUsed);
                    }
                    break;
                case R.id.border_btn:
                    curEnergyUsed.setCurType("2");
                    if (isExample) {
                        curEnergyUsed.setSeries(curEnergyUsed.getSeries2());
                        setData(curEnergyUsed);
                    }
                    break;
                case R.id.process_btn:
                    curEnergyUsed.setCurType("4");
                    if (isExample) {
                        curEnergyUsed.setSeries(curEnergyUsed.getSeries4());
                        setData(curEnergyUsed);
                    }
                    break;
            }
            // The code reported is the one just set, for example 2 after the border tab is
            // checked.
            if (selectType!=null)
                selectType.select(curEnergyUsed.getCurType());
        });

        initChart();
    }
    private void initChart() {
        energyChart.setNoDataText(getContext().getResources().getString(R.string.data_empty_text));
        energyChart.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));
        energyChart.setDrawBarShadow(false);
        energyChart.setDrawValueAboveBar(false);
        energyChart.getDescription().setEnabled(true);
        energyChart.setPinchZoom(false);
        energyChart.setDrawGridBackground(false);


        int textColor = ContextCompat.getColor(getContext() ,R.color.c_8F8E94);

        XAxis xAxis = energyChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setTextSize(11);
        // Granularity 1 keeps one label per whole x index, which is how bars are placed.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(textColor);
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.c_E9E9E9));
        ValueFormatter xFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Turns an axis value into the series name at that index, cut to four characters.
                // For example, 2.0 reads series item 2, while a negative value or one past the end
                // gives an empty label.
                if (value >= 0){
                    List<ItemParams> series = curEnergyUsed.getSeries();
                    if (value < series.size()) {
                        String name = series.get((int) value).getName();
                        return name.length()>4?name.substring(0,4):name;
                    }
                }
                return "";
            }
        };
        xAxis.setValueFormatter(xFormatter);

        YAxis rightAxis = energyChart.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        // Both value axes start at zero. Only the right axis is drawn, and its values are
        // formatted by LargeNumFormatter.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(textColor);
        rightAxis.setValueFormatter(new LargeNumFormatter());

        YAxis leftAxis = energyChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);

        Legend legend = energyChart.getLegend();
        CharManager.setLegendRT(legend);
        legend.setMaxSizePercent(1f);
        legend.setXOffset(-10f);
        legend.setWordWrapEnabled(false);

        // The marker shares xFormatter, so its names come from the same index lookup.
        CustomMarkerView mv = new CustomMarkerView(energyChart, getContext(), xFormatter);
        mv.setChartView(energyChart); // For bounds control
        energyChart.setMarker(mv);
        energyChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
                // When the selection is cleared, the first data set gets back one full colour per
                // stack segment, and both the data and the chart are told to refresh.
                BarDataSet barDataSet = (BarDataSet) energyChart.getData().getDataSetByIndex(0);
                barDataSet.setColors(CharManager.getColors(barDataSet.getStackSize(),getContext()));
                energyChart.getData().notifyDataChanged();
                energyChart.notifyDataSetChanged();
            }
        });

        // Placing the description depends on the chart's height, which is only known after layout.
        // So this listener waits for the first layout pass, sets the description with its unit
        // label, and then removes itself so it runs once.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                energyChart.setDescription(CharManager.getDescriptionLB(getContext(),"万吨",energyChart.getHeight()));
                energyChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        energyChart.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setData(EnergyUsed energyUsed) {

        // The chart is cleared first, so null or empty input leaves the no-data text instead of
        // old bars.
        energyChart.clear();

        if (energyUsed == null || energyUsed.getSeries() == null || energyUsed.getLegend() == null
                || energyUsed.getLegend().size() == 0 || energyUsed.getSeries().size() == 0){
            return;
        }

        // The first object passed becomes curEnergyUsed with type 1. Later calls copy only the
        // legend and series into it, so its type code and stored example series are kept.
        if (curEnergyUsed == null) {
            curEnergyUsed = energyUsed;
            energyUsed.setCurType("1");
        }else {
            curEnergyUsed.setLegend(energyUsed.getLegend());
            curEnergyUsed.setSeries(energyUsed.getSeries());
        }

        List<ItemParams> series = energyUsed.getSeries();
        List<String> legend = energyUsed.getLegend();

        int seriesSize = series.size();
        int legendSize = legend.size();

        String[] legendArray = new String[legendSize];

        ArrayList<BarEntry> stackEntries = new ArrayList<>();

        // Builds one stacked entry per series item. For example, with two legend entries and item
        // 0 holding "3" and "5", bar 0 gets segments 3 and 5. Each item needs at least legendSize
        // numeric strings; otherwise parsing or indexing throws.
        for (int i=0;i< seriesSize;i++){
            float[] floats = new float[legendSize];
            for (int j=0;j< legendSize;j++){
                floats[j] = Float.parseFloat(series.get(i).getValues().get(j));
                legendArray[j] = legend.get(j);
            }
            stackEntries.add(new BarEntry(i,floats,null));
        }

        BarDataSet barDataSet = new BarDataSet(stackEntries, "");
        barDataSet.setDrawIcons(false);
        // There is one colour per legend entry, and the stack labels let the legend list each
        // segment by name.
        barDataSet.setColors(CharManager.getColors(legendSize,getContext()));
        barDataSet.setStackLabels(legendArray);
        barDataSet.setHighlightEnabled(true);
        // A highlight alpha of zero makes the selection overlay invisible while keeping selection,
        // and so the marker, active.
        barDataSet.setHighLightAlpha(0);
        barDataSet.setDrawValues(false);
        ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
        iBarDataSets.add(barDataSet);
        BarData barData = new BarData(iBarDataSets);

        barData.setValueTextColor(ContextCompat.getColor(getContext(),R.color.c_222222));
        barData.setValueTextSize(9f);
        // Bars take 0.75 of the one-unit spacing, which leaves gaps between them. setFitBars pads
        // the range so the first and last bars are not cut off.
        barData.setBarWidth(0.75f);

        energyChart.setData(barData);
        energyChart.setFitBars(true);
        energyChart.invalidate();
    }

    // Dims every stack color except the one at index x
    private int[] getColors(int size, int x){
        int[] ints = CharManager.getColors(size, getContext());
        // For size 3 and x 1, entries 0 and 2 drop to alpha 0.1 and entry 1 keeps its colour; an x
        // outside 0 to size-1 dims every entry.
        for (int i=0;i<size;i++){
            if (i!=x){
                ints[i] = CommonUtil.getColorWithAlpha(0.1f,ints[i]);
            }
        }
        return ints;
    }
}
