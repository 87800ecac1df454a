/*
 * Wraps an inflated layout holding one MPAndroidChart line chart and turns a ResChartData into one
 * coloured line per series. The constructor inflates and binds the layout, then initChart sets up
 * the axes, legend, marker and a one-time unit description. setData then rebuilds the line data
 * from the series. The x-axis labels are month strings read from the first series of whichever
 * ResChartData setData last stored, so the label formatter depends on setData having been called
 * before labels are drawn.
 */
package com.zalderix.carbon_android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.format.LargeNumFormatter;
import com.zalderix.carbon_android.common.view.CustomMarkerView;
import com.zalderix.carbon_android.home.bean.ItemIO;
import com.zalderix.carbon_android.home.bean.ItemProperty;
import com.zalderix.carbon_android.home.bean.ResChartData;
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

public class EnergyStrengthChartView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in init from the view with id strength_chart in the inflated
     * layout.
     */
    @BindView(R.id.strength_chart)
    LineChart strengthChart;

    /**
     * The inflated layout root, added as a child of this view in init.
     */
    View view;

    public LineChart getChart() {
        return strengthChart;
    }

    public EnergyStrengthChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: the layout must be bound before initChart, which dereferences strengthChart.
     * Inflating with a null root drops the layout root's layout_ attributes, so addView gives it
     * this LinearLayout's default layout params.
     */
    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_carbon_companies_energy_strength, null);
        ButterKnife.bind(this, view);
        addView(view);
        initChart();
    }

    private void initChart() {
        // Both callbacks are empty, so selecting a point triggers nothing beyond the chart's own
        // highlight handling.
        strengthChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        strengthChart.setDrawGridBackground(false);
        Description d = strengthChart.getDescription();
        d.setEnabled(false);
        strengthChart.setDrawBorders(false);

        strengthChart.setNoDataText(getContext().getResources().getString(R.string.data_empty_text));
        strengthChart.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));

        int axisLabelColor = ContextCompat.getColor(getContext(), R.color.c_8F8E94);
        YAxis leftAxis = strengthChart.getAxisLeft();
        leftAxis.setEnabled(true);
        //不绘制右侧线条
        strengthChart.getAxisRight().setEnabled(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(axisLabelColor);
        // The y floor is fixed at zero, so negative values fall below the visible range.
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setValueFormatter(new LargeNumFormatter());

        XAxis xAxis = strengthChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(axisLabelColor);
        xAxis.setGridColor(axisLabelColor);
        // Granularity 1 keeps x labels on whole indices, one per data point, matching the integer
        // x values that setData assigns.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(8);
        // Turns an x index into the month of that point in the first series. For example, 3.0
        // gives series 0's fourth month, and an index at or past its length gives an empty label.
        // A negative value prints as its truncated integer, so -1.0 gives "-1". It reads
        // resChartData at draw time, so it follows whatever setData last stored.
        ValueFormatter formatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                if (value >= 0) {
                    List<ItemIO> series = resChartData.getSeries();
                    if (value < series.get(0).getData().size()) {
                        return series.get(0).getData().get(i).getMonth();
                    }
                    return "";
                }
                return String.valueOf(i);
            }

        };
        //x轴的下标
        xAxis.setValueFormatter(formatter);
        //设置是否可以触摸
        strengthChart.setTouchEnabled(true);
        // 设置是否可以拖拽
        strengthChart.setDragEnabled(true);
        //是否可以缩放
        strengthChart.setScaleEnabled(true);
        //设置是否能扩大扩小
        strengthChart.setPinchZoom(false);
        Legend legend = strengthChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        CharManager.setLegendRT(legend);
        //标注
        CustomMarkerView mv = new CustomMarkerView(strengthChart, getContext(), formatter);
        mv.setChartView(strengthChart);
        strengthChart.setMarker(mv);

        //绘制Y轴上方单位
        ViewTreeObserver vto = strengthChart.getViewTreeObserver();
        // The unit description is set inside a global layout callback, so it is applied once the
        // chart has gone through its first layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                strengthChart.setDescription(CharManager.getDescription(getContext(), "万吨"));
                //解决不至于多次添加
                strengthChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private ResChartData resChartData;

    /**
     * The data is stored before anything else so the x formatter can read it, and a null argument
     * throws at getSeries. The chart is cleared first, so an empty or null series list leaves it
     * showing the no-data text.
     */
    public void setData(ResChartData resChartData) {
        this.resChartData = resChartData;
        strengthChart.clear();
        List<ItemIO> series = resChartData.getSeries();
        if (series == null || series.size() == 0) {
            return;
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // Each series becomes one LineDataSet labelled with its category. Its x is the point's
        // position in the list, so series line up by index, not by month, and the labels come from
        // series 0.
        for (int i = 0; i < series.size(); i++) {
            ArrayList<Entry> values = new ArrayList<>();
            ItemIO item = series.get(i);
            List<ItemProperty> data = item.getData();
            // A value that is not a numeric string makes Float.parseFloat throw, which aborts the
            // update after the chart has already been cleared.
            for (int j = 0; j < data.size(); j++) {
                // float值表示拐点坐标。
                values.add(new Entry(j, Float.parseFloat(data.get(j).getValue())));
            }
            LineDataSet set = new LineDataSet(values, item.getCategory());

            //设置曲线宽度和折点半径
            set.setLineWidth(1.5f);
            set.setCircleRadius(3f);
            //设置曲线和折点颜色
            int color = CharManager.getColors(series.size(), getContext())[i];
            // The colour comes from CharManager.getColors for the series count, indexed by this
            // series' position.
            set.setColor(color);
            set.setCircleColor(color);
            set.setDrawValues(false);
            dataSets.add(set);
        }
        LineData lineData = new LineData(dataSets);
        //x轴倾斜显示
        if (series.get(0).getData().size() > 11) {
            // With 12 or more points in series 0 the labels tilt by -30 degrees to fit. With 11 or
            // fewer they stay level.
            strengthChart.getXAxis().setLabelRotationAngle(-30);
        } else {
            // Resetting to 0 matters when setData is called again: otherwise a tilt from an
            // earlier, longer data set would persist.
            strengthChart.getXAxis().setLabelRotationAngle(0);
        }
        //设置数据
        strengthChart.setData(lineData);
        //刷新
        strengthChart.invalidate();
    }

}
