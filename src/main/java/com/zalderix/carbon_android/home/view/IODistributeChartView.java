/*
 * Shows a distribution as bars, switching between two bar charts: a plain chart for a single
 * series and a grouped chart for several. The constructor inflates and binds the layout, hooks the
 * four radio buttons to the type codes "1" to "4", and then configures both charts. setData clears
 * both charts, stores the data, picks a chart by series count and hides the other one. Both x
 * formatters read item names from the first series of the stored ResChartData. The radio listener
 * writes the type code into that same object and reports it through SelectChartType.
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class IODistributeChartView extends LinearLayout {
    @BindView(R.id.bar_chart)
    BarChart barChart;
    @BindView(R.id.bar_chart_single)
    BarChart barChartSingle;
    @BindView(R.id.type_rg)
    RadioGroup typeRg;
    @BindView(R.id.overview_btn)
    RadioButton overviewBtn;
    @BindView(R.id.border_btn)
    RadioButton borderBtn;
    @BindView(R.id.io_type_btn)
    RadioButton ioTypeBtn;
    @BindView(R.id.process_btn)
    RadioButton processBtn;
    /**
     * When true, the radio buttons swap in one of the four series lists carried by the data itself
     * and redraw here. When false, they only record the type code and report it.
     */
    private boolean isExample;

    public boolean isExample() {
        return isExample;
    }

    public void setExample(boolean example) {
        isExample = example;
    }

    public BarChart getBarChart() {
        return barChart;
    }

    public BarChart getBarChartSingle() {
        return barChartSingle;
    }

    View view;

    public ResChartData getResChartData() {
        return resChartData;
    }

    /**
     * Receives the type code after each radio change. If it stays null, changes are not reported.
     */
    public void setSelectType(SelectChartType selectType) {
        this.selectType = selectType;
    }

    public IODistributeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Binding must finish before the radio listener is attached and before the two init methods
     * run, since all of them dereference bound fields.
     */
    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_carbon_companies_io_distribute_chart, null);
        ButterKnife.bind(this, view);
        addView(view);
        typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Before the first accepted setData there is nothing to update, so a radio change
                // is ignored and not reported.
                if (resChartData == null) {
                    return;
                }
                // In example mode the chosen list replaces the current series, and setData redraws
                // using the same object, so resChartData stays a single instance. Outside example
                // mode nothing is redrawn here; only the type code changes.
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
                    default:
                        break;
                }
                // This also runs for an unrecognised id, in which case the previous type code is
                // reported again unchanged.
                if (selectType != null) {
                    selectType.select(resChartData.getCurType());
                }
            }
        });
        initChart();
        initChartSingle();


    }

    /**
     * Configures the chart used when there is exactly one series. Its bars sit at whole x values,
     * so its labels need no centring.
     */
    private void initChartSingle() {

        barChartSingle.setNoDataText(getContext().getResources().getString(R.string.data_empty_text));
        barChartSingle.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));
        barChartSingle.setDrawBarShadow(false);
        barChartSingle.setDrawValueAboveBar(true);

        barChartSingle.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        barChartSingle.setPinchZoom(false);
        barChartSingle.setDrawGridBackground(false);
        //设置下边显示
        //X轴
        int axisColor = ContextCompat.getColor(getContext(), R.color.c_8F8E94);
        XAxis xAxis = barChartSingle.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Asks for about seven x labels, but granularity 1 still keeps them on whole item indices.
        xAxis.setLabelCount(7);
        xAxis.setTextColor(axisColor);

        //Y轴
        YAxis leftAxis = barChartSingle.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15 percent headroom above the tallest bar, while the floor is fixed at zero
        // below.
        leftAxis.setSpaceTop(15f);
        leftAxis.setTextColor(axisColor);
        leftAxis.setAxisMinimum(0f);
        barChartSingle.getAxisRight().setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setValueFormatter(new LargeNumFormatter());

        // Maps a bar's x to the name of that item in the first series. For example, 2.0 with five
        // items gives item 2's name, while anything negative or at or past the item count gives an
        // empty label. It reads resChartData at draw time, so it follows the last stored data.
        ValueFormatter formatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    List<ItemProperty> data = resChartData.getSeries().get(0).getData();
                    if (value < data.size()) {
                        return data.get((int) value).getName();
                    }
                    return "";
                }
                return "";
            }
        };

        // The marker gets the same formatter instance as the x-axis, so both resolve the same
        // names.
        CustomMarkerView mv = new CustomMarkerView(barChartSingle, getContext(), formatter);
        mv.setChartView(barChartSingle);
        barChartSingle.setMarker(mv);
        //不设置此属性，则不显示markerView

        //设置最下边的名称
        xAxis.setValueFormatter(formatter);

        Legend l = barChartSingle.getLegend();
        CharManager.setLegendRT(l);

        //绘制Y轴上方单位
        ViewTreeObserver vto = barChartSingle.getViewTreeObserver();
        // Sets the unit description on the first layout pass only.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                barChartSingle.setDescription(CharManager.getDescription(getContext(), "万吨"));
                //解决不至于多次添加
                barChartSingle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Configures the grouped chart used for two or more series. Its centred labels and truncating
     * formatter assume each group spans exactly one x unit, which setData arranges.
     */
    private void initChart() {
        //数据为空时显示的text
        barChart.setNoDataText(getContext().getResources().getString(R.string.data_empty_text));
        barChart.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));

        barChart.getDescription().setEnabled(false);

        // Both callbacks are empty, so a selection only triggers the chart's own highlight and
        // marker.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        //设置是否能够拖拽扩大
        barChart.setPinchZoom(false);
        //是否绘制边框
        barChart.setDrawBorders(false);

        // draw shadows for each bar that show the maximum value
        barChart.setDrawBarShadow(false);
        //是否绘制网格
        barChart.setDrawGridBackground(false);
        //x轴格式化，如果数值>=0则展示对应的x的名称
        ValueFormatter formatter = new ValueFormatter() {

            // This uses the same lookup as the single chart. With centred labels, a label drawn at
            // 2.5 truncates to index 2, naming the group that spans x 2 to 3.
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0) {
                    List<ItemProperty> data = resChartData.getSeries().get(0).getData();
                    if (value < data.size()) {
                        return data.get((int) value).getName();
                    }
                    return "";
                }
                return "";
            }
        };
        //绘制markerview
        CustomMarkerView mv = new CustomMarkerView(barChart, getContext(), formatter);
        mv.setChartView(barChart);
        barChart.setMarker(mv);
        Legend l = barChart.getLegend();
        CharManager.setLegendRT(l);

        //x轴和y轴的设置
        int axisColor = ContextCompat.getColor(getContext(), R.color.c_8F8E94);
        XAxis xAxis = barChart.getXAxis();
        //x轴的柱子显示在中间
        xAxis.setGranularity(1f);
        // Centred labels place each name in the middle of its group rather than at the group's
        // left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(formatter);
        //x轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(axisColor);

        YAxis leftAxis = barChart.getAxisLeft();
        //y轴格式化显示
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);
        //是否绘制0轴线
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(axisColor);
        //顶部留白
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);
        // This replaces the LargeValueFormatter assigned a few lines earlier, since only the last
        // formatter set is used.
        leftAxis.setValueFormatter(new LargeNumFormatter());
        barChart.getAxisRight().setEnabled(false);

        //绘制Y轴上方单位
        ViewTreeObserver vto = barChart.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                barChart.setDescription(CharManager.getDescription(getContext(), "万吨"));
                //解决不至于多次添加
                barChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The last data accepted by setData. It is read by both x formatters and changed in place by
     * the radio listener.
     */
    private ResChartData resChartData;
    private SelectChartType selectType;

    /**
     * Both charts are cleared first, so rejected input leaves them showing the no-data text. Null
     * data, an empty series list or an empty first series return before resChartData is replaced,
     * so the formatters and the radio listener keep using the previous data.
     */
    public void setData(ResChartData resChartData) {
        barChartSingle.clear();
        barChart.clear();

        List<ItemIO> series = resChartData == null ? null : resChartData.getSeries();
        if (series == null || series.size() == 0) {
            return;
        }
        if (series.get(0).getData() == null || series.get(0).getData().size() == 0) {
            return;
        }
        this.resChartData = resChartData;
        //分类集合
        int categoriesCount = series.size();

        //每种属性的数量
        int propertyCount = series.get(0).getData().size();
        // The item count comes from series 0. Every other series needs at least that many items or
        // the loops below throw IndexOutOfBoundsException, and any extra items are ignored.
        BarDataSet[] barDataSets = new BarDataSet[categoriesCount];
        // One colour per series, indexed by series position.
        int[] colors = CharManager.getColors(categoriesCount, getContext());
        // The grouped chart is set INVISIBLE rather than GONE, so it keeps its space in the layout
        // while hidden.
        if (categoriesCount == 1) {
            barChartSingle.setVisibility(VISIBLE);
            barChart.setVisibility(INVISIBLE);
            ArrayList<BarEntry> entries = new ArrayList<>();
            ItemIO item = series.get(0);
            for (int n = 0; n < propertyCount; n++) {
                // x is the item index n, which matches the single chart's formatter. parseFloat
                // throws on a non-numeric value.
                entries.add(new BarEntry(n, Float.parseFloat(item.getData().get(n).getValue())));
            }
            int color = colors[0];
            BarDataSet set = new BarDataSet(entries, item.getCategory());
            set.setColor(color);
            set.setDrawValues(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            BarData data = new BarData(dataSets);
            // A width of 0.5 leaves half of each x unit empty between neighbouring bars.
            // setFitBars pads both axis ends by half a bar so the first and last bars are not cut
            // off.
            data.setBarWidth(0.5f);
            barChartSingle.setData(data);
            barChartSingle.setFitBars(true); // make the x-axis fit exactly all bars
            barChartSingle.invalidate();
        } else {
            barChartSingle.setVisibility(INVISIBLE);
            barChart.setVisibility(VISIBLE);
            for (int i = 0; i < categoriesCount; i++) {
                ArrayList<BarEntry> entries = new ArrayList<>();
                ItemIO item = series.get(i);
                for (int n = 0; n < propertyCount; n++) {
                    // The x given here is the series index, but groupBars later reassigns the x of
                    // every entry, so this value does not survive.
                    entries.add(new BarEntry(i, Float.parseFloat(item.getData().get(n).getValue())));
                }
                int color = colors[i];
                //每个for循环代表一个set
                BarDataSet set = new BarDataSet(entries, item.getCategory());
                set.setColor(color);
                set.setDrawValues(false);
                // Each series becomes one data set, so every item's group holds one bar per
                // series.
                barDataSets[i] = set;
            }
            BarData data = new BarData(barDataSets);
            barChart.setData(data);
            //x的设置用来不让x轴的柱子重复
            //设置柱子宽度，大于1则会导致分组组数减少，例如原本分为3组，此时变成了2组
            // Bars and spaces share what the group space leaves, so each group spans exactly one x
            // unit for any number of series (0.32 and 0.1 with two), as the x formatter and marker
            // read a bar's group from the whole part of its x.
            barChart.getBarData().setBarWidth(0.64f / categoriesCount);
            // Starting at 0 matches groupBars' fromX, so group k covers x from k to k+1. For
            // example, with three series, bars of about 0.2133 and spaces of about 0.0667 sum to
            // 0.84, and the 0.16 group space brings each group to 1.0.
            barChart.getXAxis().setAxisMinimum(0);
            // The axis ends right after the last group: with 5 items, 1.0 × 5 = 5.0.
            barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(0.16f, 0.2f / categoriesCount) * propertyCount);
            //起始位置，组之间的间距，柱子之间的间距
            barChart.groupBars(0, 0.16f, 0.2f / categoriesCount);
            // At most six groups are visible at once and the rest are reached by dragging. For
            // example, ten items show six at a time, while four items show all four.
            barChart.setVisibleXRange(0, Math.min(propertyCount, 6));
            barChart.invalidate();
        }
    }

}
