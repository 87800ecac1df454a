/*
 * Shows one year of energy consumption for a site as a line chart plus a table, and lets the user
 * switch the year or the energy type. The intent extras supply the year, site id, energy type and
 * the picker options; onInitialize then configures the chart, builds the table adapters and calls
 * getData. Each non-null response from getData goes through setData, which rebuilds the chart and
 * stores the response for the axis formatter, and then through setTabData, which refills the
 * shared lists behind the table adapters. Both pickers change a query field and call getData
 * again, so each pick redraws the screen from a fresh request.
 */
package com.zalderix.carbon_android.home;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.adapter.ChartDataAdapter;
import com.zalderix.carbon_android.common.adapter.TabChartAdapter;
import com.zalderix.carbon_android.common.format.LargeNumFormatter;
import com.zalderix.carbon_android.common.view.CustomMarkerView;
import com.zalderix.carbon_android.home.bean.ChartListData;
import com.zalderix.carbon_android.home.bean.ItemIO;
import com.zalderix.carbon_android.home.bean.ItemProperty;
import com.zalderix.carbon_android.home.bean.LabelValueProperty;
import com.zalderix.carbon_android.home.bean.ResChartData;
import com.zalderix.carbon_android.utils.CharManager;
import com.zalderix.carbon_android.utils.MapUtil;
import com.zalderix.carbon_android.utils.RecycleViewDivider;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.utils.DateUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.AppUtils;
import com.heaven7.core.util.DimenUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DetailChartActivity extends BaseActivity {

    @BindView(R.id.ll_type1)
    LinearLayout ll_type1;

    @BindView(R.id.ll_type2)
    LinearLayout ll_type2;

    @BindView(R.id.ll_type3)
    LinearLayout ll_type3;

    @BindView(R.id.rv_tab)
    RecyclerView rvTab;

    @BindView(R.id.rv_time)
    RecyclerView rvTime;

    @BindView(R.id.rv_tab2)
    RecyclerView rvTab2;

    @BindView(R.id.rv_time2)
    RecyclerView rvTime2;

    @BindView(R.id.rv_tab3)
    RecyclerView rvTab3;

    @BindView(R.id.rv_time3)
    RecyclerView rvTime3;

    @BindView(R.id.char_line)
    LineChart lineChart;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.no_data_text)
    TextView noData;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private TimePickerView timePicker;
    private String yearTime;
    /**
     * Label-to-value pairs parsed from the arg6 JSON; openNamePicker looks up the picked label
     * here to find the new energyType.
     */
    List<LabelValueProperty> types;
    /**
     * Options shown by the name picker; the picked index selects one label, so the order of this
     * list decides what each option maps to.
     */
    List<String> labels;
    private String id;//厂区主键id
    private String energyType;//能源类型
    private String energyName;//能源名称
    /**
     * Sent unchanged as the type parameter of every request.
     */
    private String tabType;

    ChartDataAdapter dataAdapter;
    TabChartAdapter tabChartAdapter;
    /**
     * First table column: the header text followed by the month labels, filled by setTabData and
     * shared by all three time lists.
     */
    ArrayList<String> times;
    /**
     * One entry per series, each holding the category followed by its values; it backs the adapter
     * shared by the three tab lists.
     */
    ArrayList<ChartListData> chartListData;
    /**
     * Latest response passed to setData; the x-axis formatter and the marker read month labels
     * from its first series.
     */
    private ResChartData resChartData;
    /**
     * Makes setData run a second time for the first non-empty response only.
     */
    boolean isFirst = true;

    /**
     * Reads the extras arg1 to arg7 as year, site id, energy type, energy name, labels JSON, types
     * JSON and tab type, and Gson turns the two JSON strings into lists. getData needs the year
     * and energy type as numeric strings, so these extras must be present.
     */
    @Override
    public void handleIntentParameter(Context context) {
        super.handleIntentParameter(context);
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            yearTime = bundle.getString("arg1");
            id = bundle.getString("arg2");
            energyType = bundle.getString("arg3");
            energyName = bundle.getString("arg4");
            String labelsJson = bundle.getString("arg5");
            String typesJson = bundle.getString("arg6");
            tabType = bundle.getString("arg7");
            labels = new Gson().fromJson(labelsJson, new TypeToken<List<String>>() {
            }.getType());
            types = new Gson().fromJson(typesJson, new TypeToken<List<LabelValueProperty>>() {
            }.getType());
        }
    }

    /**
     * Runs setup in this order, initChart, then init, then getData, because the request's
     * callbacks write into the chart and into the lists and adapters that init creates.
     */
    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        dateTime.setText(yearTime + "年");
        titleCenter.setText(energyName);
        initChart();
        init();
        getData();
    }

    /**
     * Wires the table: three vertical time lists share tabChartAdapter over times, and three
     * horizontal value lists share dataAdapter over chartListData, so one notify refreshes all
     * three layouts.
     */
    private void init() {
        chartListData = new ArrayList<>();
        times = new ArrayList<>();
        tabChartAdapter = new TabChartAdapter(this, times, Gravity.CENTER);
        // One divider instance, 0.5 dp high and also drawn below the last row, is added to all
        // three time lists.
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DimenUtil.dip2px(this, 0.5F),
                ContextCompat.getColor(this, R.color.c_E9E9E9));
        divider.setShowBottom(true);
        rvTime.addItemDecoration(divider);
        rvTime2.addItemDecoration(divider);
        rvTime3.addItemDecoration(divider);
        // Vertical scrolling is turned off so these lists never scroll on their own. Each
        // RecyclerView gets its own LayoutManager, because a LayoutManager can be attached to only
        // one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTime.setLayoutManager(linearLayoutManager);
        rvTime.setAdapter(tabChartAdapter);
        rvTime2.setLayoutManager(linearLayoutManager2);
        rvTime2.setAdapter(tabChartAdapter);
        rvTime3.setLayoutManager(linearLayoutManager3);
        rvTime3.setAdapter(tabChartAdapter);

        // The adapter is built on this second list, which is the one setTabData later fills.
        chartListData = new ArrayList<>();
        dataAdapter = new ChartDataAdapter(this, chartListData);
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager tabLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager tabLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTab.setLayoutManager(tabLayoutManager);
        rvTab.setAdapter(dataAdapter);
        rvTab2.setLayoutManager(tabLayoutManager2);
        rvTab2.setAdapter(dataAdapter);
        rvTab3.setLayoutManager(tabLayoutManager3);
        rvTab3.setAdapter(dataAdapter);
    }

    /**
     * Sets up the chart once: only the left axis is shown, it starts at 0 and LargeNumFormatter
     * formats its values, and the x axis sits at the bottom.
     */
    private void initChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.setNoDataText(getResources().getString(R.string.data_empty_text));
        lineChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.c_999999));

        int axisColor = ContextCompat.getColor(this, R.color.c_8F8E94);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(axisColor);
        leftAxis.setAxisMinimum(0F);
        leftAxis.setGridColor(ContextCompat.getColor(this, R.color.c_E9E9E9));
        leftAxis.setValueFormatter(new LargeNumFormatter());

        //x轴设置
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(axisColor);
        xAxis.setGridColor(axisColor);
        // Granularity 1 keeps x labels on whole numbers, which match the index j that setData uses
        // as each entry's x.
        xAxis.setGranularity(1F);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(8F);
        // Turns an x position into a month label. A non-negative value is truncated to an index
        // into the first series, e.g. 2.7 becomes 2 and gives that series' third month; an index
        // at or past its size gives an empty label, and a negative value is printed as its
        // integer. It reads resChartData, so it relies on setData having stored a response before
        // labels are drawn.
        ValueFormatter xValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                if (value >= 0) {
                    List<ItemIO> series = resChartData.getSeries();
                    if (value >= series.get(0).getData().size()) {
                        return "";
                    } else {
                        return series.get(0).getData().get(i).getMonth();
                    }
                } else {
                    return String.valueOf(i);
                }
            }
        };
        xAxis.setValueFormatter(xValueFormatter);

        //滑动可放大缩小
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        CharManager.setLegendRT(lineChart.getLegend());

        //悬浮弹窗
        CustomMarkerView mv = new CustomMarkerView(lineChart, this, xValueFormatter);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        ViewTreeObserver viewTreeObserver = lineChart.getViewTreeObserver();
        // Sets the description after the first layout pass, then removes the listener so later
        // layouts do not set it again.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lineChart.setDescription(CharManager.getDescription(DetailChartActivity.this, "消耗量"));
                lineChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * With true, shows the loading component's error view with the empty-data text and relabels
     * its reload view, which must be a TextView; with false, hides that error view.
     */
    private void setEmpty(boolean empty) {
        if (!empty) {
            getAppLoadingComponent().getErrorDelegate().hide();
        } else {
            getAppLoadingComponent().getErrorDelegate().show(0,
                    getResources().getString(R.string.data_empty_text), null);
            TextView textView = (TextView) getAppLoadingComponent().getErrorDelegate().getReloadView();
            textView.setText(getResources().getString(R.string.look_more_text));

        }
    }

    /**
     * Stores the response and rebuilds the chart from scratch. A null or empty series list shows
     * the no-data text and hides the scroll view; otherwise each series becomes one line whose
     * points use the item index as x and the parsed value as y.
     */
    private void setData(ResChartData resChartData) {
        this.resChartData = resChartData;
        lineChart.clear();
        List<ItemIO> series = resChartData.getSeries();
        if (series == null || series.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            for (int i = 0; i < series.size(); i++) {
                ArrayList<Entry> entries = new ArrayList<>();
                ItemIO itemIO = series.get(i);
                List<ItemProperty> data = itemIO.getData();
                for (int j = 0; j < data.size(); j++) {
                    // Each value must be a string that Float.parseFloat accepts, or building the
                    // chart throws.
                    entries.add(new Entry(j, Float.parseFloat(data.get(j).getValue())));
                }
                LineDataSet lineDataSet = new LineDataSet(entries, itemIO.getCategory());
                lineDataSet.setLineWidth(1.5f);
                lineDataSet.setCircleRadius(3f);

                // Picks colour i from a palette requested for the current series count, so the
                // same series order gives the same colours.
                int color = CharManager.getColors(series.size(), this)[i];
                lineDataSet.setColor(color);
                lineDataSet.setDrawValues(false);
                lineDataSet.setCircleColor(color);
                lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dataSets.add(lineDataSet);
            }

            LineData lineData = new LineData(dataSets);
            // More than 11 points, e.g. 12 monthly values, tilts the x labels by -30 degrees; 11
            // or fewer keep them level. Only the first series' point count is checked.
            if (series.get(0).getData().size() > 11) {
                lineChart.getXAxis().setLabelRotationAngle(-30);
            } else {
                lineChart.getXAxis().setLabelRotationAngle(0);
            }

            lineChart.setData(lineData);
            lineChart.invalidate();
            // For the first non-empty response the chart is built a second time with the same
            // data; isFirst is cleared before the call, so this happens once.
            if (isFirst) {
                isFirst = false;
                setData(resChartData);
            }
        }
    }


    /**
     * Posts year, type, energyType and officeId and hands the parsed body to setData and then
     * setTabData. year and energyType are sent as ints, so yearTime and energyType must be numeric
     * strings or parseInt throws before any request is made.
     */
    private void getData() {
        MapUtil.CustomerHashMap params = MapUtil.get().append("year", Integer.parseInt(yearTime))
                .append("type", tabType)
                .append("energyType", Integer.parseInt(energyType))
                .append("officeId", id);
        getNetworkComponent().ofPostBody("api/app/optimalCarbon/core/energyConsumeByEnergyType", params)
                .jsonConsume(new TypeToken<HttpResult<ResChartData>>() {
                }.getType(), new Consumer<ResChartData>() {
                    @Override
                    public void accept(ResChartData resChartData) {
                        // A null body leaves the previous chart and table on screen. A failed
                        // request shows the no-data text and its message.
                        if (resChartData != null) {
                            setData(resChartData);
                            setTabData(resChartData);
                        }
                    }
                })
                .error((Throwable e) -> {
                    // setTabData is not called on this path, so the table keeps whatever the last
                    // successful response put in it.
                    setData(new ResChartData());
                    ToastUtils.showShortToast(this, e.getMessage(), ToastUtils.TYPE_ERROR);
                })
                .mustTask(() -> {
                })
                .startRequest();
    }

    /**
     * Rebuilds the table data. The first series' month labels get the header 日期 appended and the
     * list is reversed, so the header comes first and months run last to first: [m1, m2, m3]
     * becomes [日期, m3, m2, m1]. Each series' values get its category appended and are reversed the
     * same way, so every row lines up with that column.
     */
    private void setTabData(ResChartData resChartData) {
        times.clear();
        chartListData.clear();
        List<ItemIO> series = resChartData.getSeries();
        // With no series the lists stay cleared and both adapters are still notified, so the
        // previous rows disappear from the table.
        if (series == null || series.size() == 0) {
            dataAdapter.notifyDataSetChanged();
            tabChartAdapter.notifyDataSetChanged();
        } else {
            List<String> dates = new ArrayList<>();
            series.get(0).getData().forEach(itemProperty -> {
                dates.add(itemProperty.getMonth());
            });
            dates.add("日期");
            Collections.reverse(dates);
            times.addAll(dates);
            series.forEach(itemIO -> {
                ChartListData data = new ChartListData();
                List<String> contents = new ArrayList<>();
                itemIO.getData().forEach(itemProperty -> {
                    contents.add(itemProperty.getValue());
                });
                contents.add(itemIO.getCategory());
                Collections.reverse(contents);
                data.setDatas(contents);
                chartListData.add(data);
            });
            // Chooses the layout by series count: one series shows ll_type2, two show ll_type3,
            // and three or more show ll_type1. The others become INVISIBLE, so they still take up
            // space.
            if (series.size() == 1) {
                ll_type1.setVisibility(View.INVISIBLE);
                ll_type2.setVisibility(View.VISIBLE);
                ll_type3.setVisibility(View.INVISIBLE);
            } else if (series.size() == 2) {
                ll_type1.setVisibility(View.INVISIBLE);
                ll_type2.setVisibility(View.INVISIBLE);
                ll_type3.setVisibility(View.VISIBLE);
            } else {
                ll_type1.setVisibility(View.VISIBLE);
                ll_type2.setVisibility(View.INVISIBLE);
                ll_type3.setVisibility(View.INVISIBLE);
            }
            dataAdapter.notifyDataSetChanged();
            tabChartAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_carbon_chart_detail;
    }


    /**
     * Opens a year-only picker ranging from 1 January 2000 to today. Date.getYear counts from
     * 1900, hence the +1900, and getMonth is zero-based like Calendar.set. A pick formats the year
     * with DateUtil.dateFormatY, updates the date label and reloads.
     */
    private void openTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());

        int nowYear = date.getYear() + 1900;
        int nowMonth = date.getMonth();
        int nowDay = date.getDate();
        startDate.set(2000, 0, 1);
        endDate.set(nowYear, nowMonth, nowDay);

        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                yearTime = DateUtil.getFormatDatetime(date, DateUtil.dateFormatY);
                dateTime.setText(yearTime + "年");
                getData();
            }
        }).setType(new boolean[]{true, false, false, false, false, false})
                .setRangDate(startDate, endDate)
                .build();
        timePicker.setTitleText("选择时间");
        timePicker.show();
    }

    /**
     * Handles the three views bound in DetailChartActivity_ViewBinding: back closes the screen,
     * the date opens the year picker and the title opens the energy-name picker.
     */
    @OnClick({R.id.back_img, R.id.title_center, R.id.date_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.date_time:
                openTimePicker();
                break;
            case R.id.title_center:
                openNamePicker();
                break;
        }
    }

    /**
     * Shows labels with the first option preselected. A pick sets the title to that label even if
     * no entry in types matches; each entry whose label equals it sets energyType to its value and
     * starts its own getData, so duplicate labels send one request per match and no match sends
     * none.
     */
    private void openNamePicker() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                String label = labels.get(options1);
                titleCenter.setText(label);
                types.forEach(labelValueProperty -> {
                    if (labelValueProperty.getLabel().equals(label)) {
                        energyType = labelValueProperty.getValue();
                        getData();
                    }
                });
            }
        }).setSelectOptions(0).build();
        optionsPickerView.setPicker(labels);
        optionsPickerView.show();
    }
}
