/*
 * Draws one coloured cubic line per ItemIO series of a ResChartData, with a radio group that
 * switches between four chart types. setData clears the chart, builds a dataset per series and
 * takes its x labels from the first series' month values. A radio change writes the type code into
 * the held ResChartData and reports it through selectType. Only in example mode does the view
 * itself swap in one of the four preset series and redraw. The formatter, the marker and the radio
 * listener all read the same resChartData field that setData assigns.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.format.LargeNumFormatter;
import com.zalderix.carbon_android.common.view.CustomMarkerView;
import com.zalderix.carbon_android.home.bean.ItemIO;
import com.zalderix.carbon_android.home.bean.ItemProperty;
import com.zalderix.carbon_android.home.bean.ResChartData;
import com.zalderix.carbon_android.home.bean.SelectChartType;
import com.zalderix.carbon_android.utils.CharManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class IOStrengthChartView extends LinearLayout {
    View view;
    /**
     * The object last passed to setData, not a copy; the radio listener changes its type and
     * series in place.
     */
    private ResChartData resChartData;
    /**
     * When true, radio changes redraw from the four preset series held in resChartData; when false
     * they only record and report the type.
     */
    private boolean isExample;

    public boolean isExample() {
        return isExample;
    }

    public void setExample(boolean example) {
        isExample = example;
    }

    @BindView(R.id.strength_chart)
    LineChart strengthChart;
    @BindView(R.id.type_rg)
    RadioGroup typeRg;

    public LineChart getChart() {
        return strengthChart;
    }

    public ResChartData getResChartData() {
        return resChartData;
    }

    @BindView(R.id.overview_btn)
    RadioButton overviewBtn;
    @BindView(R.id.border_btn)
    RadioButton borderBtn;
    @BindView(R.id.io_type_btn)
    RadioButton ioTypeBtn;
    @BindView(R.id.process_btn)
    RadioButton processBtn;
    /**
     * Optional callback told the new type code after each radio change; it is skipped when null.
     */
    private SelectChartType selectType;

    public void setSelectType(SelectChartType selectType) {
        this.selectType = selectType;
    }

    public IOStrengthChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout is inflated without a parent and added manually; binding comes first so
        // typeRg and strengthChart exist before listeners are attached.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_carbon_companies_io_strength, null);
        ButterKnife.bind(this, view);
        addView(view);

        typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changes made before the first setData are ignored and are not reported to
                // selectType either.
                if (resChartData == null) {
                    return;
                }
                // Each button maps to a type code and a preset series: overview to "1" and
                // series1, border to "2" and series2, io type to "3" and series3, process to "4"
                // and series4.
                switch (checkedId) {
                    case R.id.overview_btn:
                        resChartData.setCurType("1");
                        if (isExample) {
                            resChartData.setSeries(resChartData.getSeries1());
                            setData(resChartData);
                        }
                        break;
                    case R.id.border_btn:
                        resChartData.setCurType("2");
                        if (isExample) {
                            resChartData.setSeries(resChartData.getSeries2());
                            setData(resChartData);
                        }
                        break;
                    case R.id.io_type_btn:
                        resChartData.setCurType("3");
                        if (isExample) {
                            resChartData.setSeries(resChartData.getSeries3());
                            setData(resChartData);
                        }
                        break;
                    case R.id.process_btn:
                        resChartData.setCurType("4");
                        if (isExample) {
                            resChartData.setSeries(resChartData.getSeries4());
                            setData(resChartData);
                        }
                        break;
                }
                // This runs after the switch, so the callback sees the code just set, including
                // when the checked id matched none of the four buttons and the code is unchanged.
                if (selectType != null) {
                    selectType.select(resChartData.getCurType());
                }
            }
        });


        initChart();
    }

    private void initChart() {

        strengthChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        strengthChart.setDrawGridBackground(false);
        Description description = strengthChart.getDescription();
        description.setEnabled(false);
        strengthChart.setDrawBorders(false);
        strengthChart.setNoDataText(getContext().getResources().getString(R.string.data_empty_text));
        strengthChart.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));

        int axisColor = ContextCompat.getColor(getContext(), R.color.c_8F8E94);

        YAxis leftAxis = strengthChart.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = strengthChart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);

        leftAxis.setTextColor(axisColor);
        // The y axis always starts at 0, so all values sit on a zero baseline.
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setValueFormatter(new LargeNumFormatter());

        XAxis xAxis = strengthChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(axisColor);
        xAxis.setGridColor(axisColor);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(8);

        // Labels come from the first series' month strings, indexed by the truncated x value: with
        // 12 months, 0.0 gives the first month and 12.0 gives an empty label.
        ValueFormatter valueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int xValue = (int) value;
                if (value >= 0) {
                    List<ItemIO> items = resChartData.getSeries();
                    if (value >= items.get(0).getData().size()) {//超出数据范围不显示标签
                        return "";
                    }
                    return items.get(0).getData().get(xValue).getMonth();
                }
                // A negative x is not looked up and is shown as its truncated number, for example
                // -1.0 becomes "-1".
                return String.valueOf(xValue);
            }
        };
        xAxis.setValueFormatter(valueFormatter);

        strengthChart.setTouchEnabled(true);
        // enable scaling and dragging
        strengthChart.setDragEnabled(true);
        strengthChart.setScaleEnabled(true);
        strengthChart.setPinchZoom(false);

        Legend legend = strengthChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        CharManager.setLegendRT(legend);

        // The marker shares the axis formatter, so x values are turned into month labels the same
        // way for both.
        CustomMarkerView mv = new CustomMarkerView(strengthChart, getContext(), valueFormatter);
        mv.setChartView(strengthChart); // For bounds control
        strengthChart.setMarker(mv);

        // The description is set after the first layout pass, and the listener then removes itself
        // so later layouts do not set it again.
        ViewTreeObserver vto = strengthChart.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                strengthChart.setDescription(CharManager.getDescription(getContext(), "万吨"));
                strengthChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        vto.addOnGlobalLayoutListener(globalLayoutListener);

    }

    /**
     * Rebuilds the chart from data's current series, one LineDataSet per ItemIO labelled with its
     * category.
     */
    public void setData(ResChartData data) {
        resChartData = data;
        // The chart is cleared first, so a null or empty series list leaves it showing the no-data
        // text.
        strengthChart.clear();
        List<ItemIO> series = data.getSeries();
        if (series == null || series.size() == 0) {
            return;
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < series.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            ItemIO item = series.get(i);
            List<ItemProperty> content = item.getData();
            for (int j = 0; j < content.size(); j++) {
                // All series share the same x indices 0..n-1, and each y is parsed from a string;
                // a value that is not numeric throws NumberFormatException.
                entries.add(new Entry(j, Float.parseFloat(content.get(j).getValue())));
            }

            LineDataSet lineDataSet = new LineDataSet(entries, item.getCategory());
            lineDataSet.setLineWidth(1.5f);
            lineDataSet.setCircleRadius(3f);
            // The palette is requested for the full series count and indexed by position, so each
            // series gets its own slot.
            int color = CharManager.getColors(series.size(), getContext())[i];
            lineDataSet.setColor(color);
            lineDataSet.setCircleColor(color);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawValues(false);

            dataSets.add(lineDataSet);
        }

        LineData lineData = new LineData(dataSets);

        // The first series' length alone decides the label rotation: 12 or more points tilt labels
        // by -30 degrees, while 11 or fewer are drawn flat.
        int size = series.get(0).getData().size();

        if (size > 11) {
            strengthChart.getXAxis().setLabelRotationAngle(-30f);
        } else {
            strengthChart.getXAxis().setLabelRotationAngle(0f);
        }
        strengthChart.setData(lineData);
        strengthChart.invalidate();
    }
}
