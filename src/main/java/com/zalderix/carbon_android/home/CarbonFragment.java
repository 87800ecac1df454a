/*
 * Shows a map of offices loaded from the server, with a slide-up panel of carbon and energy charts
 * for one selected office and year. Loading the office list adds a marker for each office that has
 * coordinates. Picking a marker stores that office in curCompany and fires seven independent
 * requests, each of which fills or clears one chart when it returns. Every request reads three
 * things fresh: the year held by the top view, the office in curCompany and the type each chart
 * currently shows. Touch is handed between the map and the chart scroll view as the panel slides.
 * The map view follows the fragment's lifecycle callbacks.
 */
package com.zalderix.carbon_android.home;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.util.Consumer;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.zalderix.carbon_android.App;
import com.zalderix.carbon_android.BaseFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.adapter.InfoWindowAdapter;
import com.zalderix.carbon_android.common.event.OnMultiClickListener;
import com.zalderix.carbon_android.common.view.CustomMapView;
import com.zalderix.carbon_android.common.view.CustomScrollView;
import com.zalderix.carbon_android.common.view.SlideUpLayout;
import com.zalderix.carbon_android.common.webview.WebViewFragment;
import com.zalderix.carbon_android.home.bean.CarbonStatistics;
import com.zalderix.carbon_android.home.bean.CompanyStatistical;
import com.zalderix.carbon_android.home.bean.EnergyUsed;
import com.zalderix.carbon_android.home.bean.ReportParams;
import com.zalderix.carbon_android.home.bean.ResChartData;
import com.zalderix.carbon_android.home.bean.ResCompany;
import com.zalderix.carbon_android.home.bean.SelectChartType;
import com.zalderix.carbon_android.home.view.CarbonBalanceChartView;
import com.zalderix.carbon_android.home.view.CarbonPropertyChartView;
import com.zalderix.carbon_android.home.view.CarbonTopView;
import com.zalderix.carbon_android.home.view.EnergyExpendChartView;
import com.zalderix.carbon_android.home.view.EnergyStrengthChartView;
import com.zalderix.carbon_android.home.view.IODistributeChartView;
import com.zalderix.carbon_android.home.view.IODistributionView;
import com.zalderix.carbon_android.home.view.IOStrengthChartView;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.ColorUtil;
import com.zalderix.carbon_android.utils.MapUtil;
import com.zalderix.carbon_android.utils.TimeUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.utils.DateUtil;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.AppUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife injects the views from R.layout.fm_carbon before onInitialize runs, and onInitialize
 * uses them directly.
 */
public class CarbonFragment extends BaseFragment {

    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.ioEnergyChartView)
    EnergyExpendChartView energyExpendChartView;
    @BindView(R.id.ioDistributeChartView)
    IODistributeChartView ioDistributeChartView;
    @BindView(R.id.carbonBalanceChartView)
    CarbonBalanceChartView carbonBalanceChartView;
    @BindView(R.id.ioDistributionView)
    IODistributionView ioDistributionView;
    @BindView(R.id.ioStrengthChartView)
    IOStrengthChartView strengthChart;
    @BindView(R.id.ioEnergyStrengthChartView)
    EnergyStrengthChartView ioEnergyStrengthChartView;
    @BindView(R.id.topView)
    CarbonTopView topView;
    @BindView(R.id.ioPieChartView)
    CarbonPropertyChartView propertyChart;
    @BindView(R.id.content)
    SlideUpLayout content;
    @BindView(R.id.map)
    CustomMapView mMapView;

    /**
     * Taken once from the map view after its onCreate. Every marker, listener and camera call
     * below goes through it.
     */
    private AMap aMap;
    private UiSettings mUiSettings;

    private MyLocationStyle myLocationStyle;
    /**
     * Kept as a field so getCompanies can call it directly to select the first office's marker as
     * if it had been tapped.
     */
    private AMap.OnMarkerClickListener markerClickListener;
    private List<ResCompany> companies;
    /**
     * The marker currently drawn with the selected icon, null until the first selection. It is
     * used to restore that marker's icon and to ignore repeat taps on it.
     */
    private Marker lastMarker;
    /**
     * The office whose data the charts show, null until the office list or a marker tap sets it.
     * Every request method reads its id, so it must be set before any of them runs.
     */
    private ResCompany curCompany;

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getActivity().getWindow(), true);
        // While the panel is dragged, the map stops taking touches and the mask darkens. At the
        // top only the scroll view takes touches, and at the bottom only the map, so one gesture
        // never drives both.
        content.setMoveProgressListener(new SlideUpLayout.MoveProgressListener() {

            @Override
            public void onMove(Float progress) {
                // ColorUtil blends the shade between transparent and 0x59000000, the same two
                // values the end states below set outright.
                maskView.setBackgroundColor(ColorUtil.evaluateColor(0x0, 0x59000000, progress));
                mMapView.setTouchEnable(false);
            }

            @Override
            public void onSlideToTop(View view) {
                maskView.setBackgroundColor(0x59000000);
                mMapView.setTouchEnable(false);
                scrollView.setTouchEnable(true);
            }

            @Override
            public void onSlideToBottom(View view) {
                maskView.setBackgroundColor(0x00000000);
                mMapView.setTouchEnable(true);
                scrollView.setTouchEnable(false);
            }

            @Override
            public void onRelease(View view) {

            }
        });
        // The map view needs its onCreate with the saved state before getMap is called, so this
        // must come before initMap.
        mMapView.onCreate(savedInstanceState);
        // The null check keeps the existing map instance if onInitialize runs again on the same
        // fragment.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // A new year from the picker marks the panel as refreshing. It reloads every chart only
        // once an office is selected, because before the office list arrives there is nothing to
        // query.
        topView.setSelectTime(new CarbonTopView.SelectTime() {
            @Override
            public void result(String start, String end) {
                content.setRefresh(true);
                if (null != curCompany) getData();
            }
        });
        // Switching a chart's type reloads only that chart. The request method reads the newly
        // chosen type back from the view itself.
        energyExpendChartView.setSelectType(new SelectChartType() {
            @Override
            public void select(String type) {
                getEnergyUsedData();
            }
        });
        ioDistributeChartView.setSelectType(new SelectChartType() {
            @Override
            public void select(String type) {
                getIODisData();
            }
        });
        strengthChart.setSelectType(new SelectChartType() {
            @Override
            public void select(String type) {
                getIOStrengthData();
            }
        });
        // Builds the report request from the JSON the distribution view passes, replacing its
        // dates. If the picked year is earlier than the current year, the range covers that whole
        // year from its first to its last day. Otherwise it runs from the first day of the current
        // year to today. The end time is parsed as an integer, so it must hold only a year.
        ioDistributionView.setOnClick(new IODistributionView.OnClickView() {
            @Override
            public void result(String params) {
                Date date = new Date(System.currentTimeMillis());
                String today = DateUtil.getFormatDatetime(date, DateUtil.dateFormatYMD);
                // Date.getYear counts from 1900, hence the addition.
                int curYear = date.getYear() + 1900;
                int selectYear = Integer.parseInt(topView.getEndTime());
                if (selectYear < curYear) {
                    today = selectYear + "-12-31";
                    curYear = selectYear;
                }
                Gson gson = new Gson();
                ReportParams reportParams = gson.fromJson(params, ReportParams.class);
                reportParams.setStartDate(curYear + "-01-01");
                reportParams.setEndDate(today);
                getReport(gson.toJson(reportParams));
            }
        });

        // Tapping the energy chart title opens the detail screen for the first stacked energy
        // type. That label is matched against the energy_type array in the cached dictionary JSON,
        // whose entries carry a label and a value. Nothing opens if there is no chart data, no
        // data set, no cached dictionary or no matching label.
        energyExpendChartView.getTitle().setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                BarData barData = energyExpendChartView.getEnergyChart().getData();
                if (barData == null) return;
                if (barData.getDataSets() == null || barData.getDataSets().size() == 0) return;
                BarDataSet set = (BarDataSet) barData.getDataSetByIndex(0);
                // Only the first stack label is looked up; the full label list is also passed on,
                // serialized as JSON under arg5.
                String label = set.getStackLabels()[0];
                List<String> list = Arrays.asList(set.getStackLabels());
                String dict = DataManager.getDict();
                if (dict == null) return;
                try {
                    JSONObject object = new JSONObject(dict);
                    JSONObject dictObject = object.getJSONObject("dict");
                    JSONArray array = dictObject.getJSONArray("energy_type");
                    int i = 0;
                    for (; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        String entryLabel = jsonObject.getString("label");
                        if (label.equals(entryLabel)) {
                            // The keys are positional: arg1 is the year, arg2 the office id, arg3
                            // and arg4 the matched energy type's value and label. arg5 holds all
                            // stack labels, arg6 the whole energy_type array and arg7 the chart's
                            // current type.
                            Bundle bundle = new Bundle();
                            bundle.putString("arg1", topView.getEndTime());
                            bundle.putString("arg2", curCompany.getId());
                            bundle.putString("arg3", jsonObject.getString("value"));
                            bundle.putString("arg4", jsonObject.getString("label"));
                            bundle.putString("arg5", new Gson().toJson(list));
                            bundle.putString("arg6", array.toString());
                            bundle.putString("arg7", energyExpendChartView.getCurEnergyUsed().getCurType());
                            ActivityUtil.toActivity(getContext(), DetailChartActivity.class, bundle);
                            // The break stops at the first entry whose label matches.
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        energyExpendChartView.getEnergyChart().setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Any scroll clears the highlighted value on every chart, so a value marker is not left
        // behind while its chart moves.
        scrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                hideMarker();
            }

            @Override
            public void onScrollEnd(boolean isStop) {

            }
        });
        // Chart scrolling stays off at the start. Only onSlideToTop turns it on.
        scrollView.setTouchEnable(false);
        // The year picker starts at the current year, in the year-only format that the
        // distribution click handler later parses as an integer.
        String now = TimeUtil.getFormatDatetime(System.currentTimeMillis(), DateUtil.dateFormatY);
        topView.setEndTime(now);
        // initMap must run before getCompanies, because that request's callback calls
        // markerClickListener directly.
        initMap();
        getCompanies();
    }

    /**
     * Sets up marker selection, the starting zoom and the custom info window.
     */
    private void initMap() {
        markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A second tap on the marker that is already selected is consumed without a
                // reload. Otherwise the previous marker gets its unselected icon back before the
                // new one is highlighted.
                if (lastMarker != null) {
                    if (lastMarker.getId().equals(marker.getId())) {
                        return true;
                    }
                    lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                            getResources(),
                            R.drawable.icon_you_dingwei_weix)));
                }
                marker.showInfoWindow();
                // 设置浮标图标
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(),
                        R.drawable.icon_you_dingwei_x)));
                // Each marker carries its ResCompany, attached in getCompanies, so selecting one
                // needs no lookup.
                curCompany = (ResCompany) marker.getObject();
                lastMarker = marker;
                getData();
                // Returning true consumes the tap, so the map library skips its own default marker
                // handling.
                return true;
            }
        };
        // Taps on the info window are accepted but do nothing.
        AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
            }
        };
        // 设置点击浮标的监听事件
        aMap.setOnMarkerClickListener(markerClickListener);
        // 设置点击marker的infowindow的监听事件
        aMap.setOnInfoWindowClickListener(infoWindowClickListener);
        // Only the zoom is set here; neither this method nor the marker code moves the camera's
        // center.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(5);
        aMap.moveCamera(cameraUpdate);

        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The adapter supplies the view that showInfoWindow displays in the marker listener.
        InfoWindowAdapter adapter = new InfoWindowAdapter(getContext());
        //使用自定义窗口
        aMap.setInfoWindowAdapter(adapter);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view does not observe the fragment's lifecycle, so each callback here forwards
        // to it.
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its state in the bundle that onInitialize later passes to its
        // onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Fires all seven requests at once without waiting, so they may finish in any order, and each
     * updates only its own chart. All of them read curCompany, so it must not be null. The types
     * selected in the charts carry over, because each request reads them from its view.
     */
    private void getData() {
        getCompanyData();
        getPropertyData();
        getBalanceData();
        getEnergyUsedData();
        getEnergyStrengthData();
        getIODisData();
        getIOStrengthData();
    }

    /**
     * Loads the office list with an empty query. An empty list changes nothing and leaves
     * curCompany null. An office with a blank latitude or longitude gets no marker but stays in
     * the list.
     */
    private void getCompanies() {
        getNetworkComponent()
                .ofGet("api/app/optimalCarbon/core/officeList", new HashMap<String, Object>())
                .jsonConsume(new TypeToken<HttpResult<List<ResCompany>>>() {
                    }.getType(),
                        (Consumer<List<ResCompany>>) t -> {
                            if (t.size() > 0) {
                                companies = t;
                                for (int i = 0; i < t.size(); i++) {
                                    ResCompany company = t.get(i);
                                    if (TextUtils.isEmpty(company.getLatitude()) || TextUtils.isEmpty(company.getLongitude()))
                                        continue;
                                    // Coordinates arrive as strings. Double.parseDouble throws
                                    // here on a non-numeric value.
                                    LatLng latLng = new LatLng(Double.parseDouble(company.getLatitude()), Double.parseDouble(company.getLongitude()));
                                    MarkerOptions markerOption = new MarkerOptions();
                                    markerOption.position(latLng);
                                    markerOption.title(company.getOfficeName()).snippet("");//标题,内容
                                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                                            this.getResources(), R.drawable.icon_you_dingwei_weix)));
                                    Marker marker = aMap.addMarker(markerOption);
                                    marker.setObject(company);
                                    // The first office's marker is selected through the same
                                    // listener a tap uses, which sets its selected icon, info
                                    // window, lastMarker and data load. Only index 0 triggers
                                    // this, so if the first office lacks coordinates no marker
                                    // starts selected.
                                    if (i == 0) markerClickListener.onMarkerClick(marker);
                                }
                                // The first office becomes current even when it had no coordinates
                                // and so no marker. If its marker was selected above, that
                                // selection has already issued the same requests getData issues
                                // here.
                                curCompany = t.get(0);
                                topView.setData(curCompany, false);
                                getData();
                            }
                        })
                .error(throwable -> {
                    // The application's context: a session expiry's rebuild may have detached this tab.
                    ToastUtils.showShortToast(App.getInstance(), throwable.getMessage(), ToastUtils.TYPE_ERROR);
                })
                .mustTask(() -> {

                }).startRequest();
    }

    /**
     * Fetches the office's annual statistics for the pie chart. It is the only chart request sent
     * as a GET, and it sends no year, so a year change re-requests it with the same query. On
     * failure the chart is given null.
     */
    private void getPropertyData() {
        MapUtil.CustomerHashMap map = MapUtil.get().append("officeId", curCompany.getId());
        getNetworkComponent()
                .ofGet("api/app/optimalCarbon/core/annualStat", map)
                .jsonConsume(new TypeToken<HttpResult<CompanyStatistical>>() {
                    }.getType(),
                        (Consumer<CompanyStatistical>) t -> {
                            propertyChart.setData(t);
                        })
                .error(throwable -> {
                    propertyChart.setData(null);
                }).mustTask(() -> {

        }).startRequest();
    }

    /**
     * Posts the year and office to fill the distribution view and refresh the top view. On failure
     * the view gets the office with null statistics. curCompany is read when the response arrives,
     * not when the request was sent.
     */
    private void getCompanyData() {
        MapUtil.CustomerHashMap map = MapUtil.get().append("year", topView.getEndTime()).append("officeId", curCompany.getId());
        getNetworkComponent()
                .ofPostBody("api/app/optimalCarbon/core/carbonStatistics", map)
                .jsonConsume(new TypeToken<HttpResult<CarbonStatistics>>() {
                    }.getType(),
                        (Consumer<CarbonStatistics>) t -> {
                            ioDistributionView.setData(curCompany, t);
                            topView.setData(curCompany, false);
                        })
                .error(throwable -> {
                    ioDistributionView.setData(curCompany, null);
                })
                .mustTask(() -> {

                }).startRequest();
    }

    /**
     * The type comes from the chart's current data. It falls back to "1" while the chart has no
     * data yet, as on the first load after startup.
     */
    private void getEnergyUsedData() {
        EnergyUsed curEnergyUsed = energyExpendChartView.getCurEnergyUsed();
        String type = curEnergyUsed != null ? curEnergyUsed.getCurType() : "1";
        MapUtil.CustomerHashMap map = MapUtil.get().append("year", topView.getEndTime()).append("officeId", curCompany.getId()).append("type", type);
        getNetworkComponent()
                .ofPostBody("api/app/optimalCarbon/core/energyConsume", map)
                .jsonConsume(new TypeToken<HttpResult<EnergyUsed>>() {
                    }.getType(),
                        (Consumer<EnergyUsed>) t -> {
                            energyExpendChartView.setData(t);
                        })
                .error(throwable -> {
                    energyExpendChartView.setData(null);
                })
                .mustTask(() -> {

                }).startRequest();
    }

    /**
     * Sends no type, since this chart has no type switch wired here. On failure the chart is
     * cleared directly rather than given null.
     */
    private void getEnergyStrengthData() {
        MapUtil.CustomerHashMap map = MapUtil.get().append("year", topView.getEndTime()).append("officeId", curCompany.getId());
        getNetworkComponent()
                .ofPostBody("api/app/optimalCarbon/core/energyConsumeStrength", map)
                .jsonConsume(new TypeToken<HttpResult<ResChartData>>() {
                    }.getType(),
                        (Consumer<ResChartData>) t -> {
                            ioEnergyStrengthChartView.setData(t);
                        })
                .error(throwable -> {
                    ioEnergyStrengthChartView.getChart().clear();
                })
                .mustTask(() -> {

                }).startRequest();
    }

    /**
     * Follows the same type rule as getEnergyUsedData: the distribution chart's current type, or
     * "1" before it holds data.
     */
    private void getIODisData() {
        ResChartData data = ioDistributeChartView.getResChartData();
        String type = data != null ? data.getCurType() : "1";
        MapUtil.CustomerHashMap map = MapUtil.get().append("year", topView.getEndTime()).append("officeId", curCompany.getId()).append("type", type);
        getNetworkComponent()
                .ofPostBody("api/app/optimalCarbon/core/emissionDistribution", map)
                .jsonConsume(new TypeToken<HttpResult<ResChartData>>() {
                    }.getType(),
                        (Consumer<ResChartData>) t -> {
                            ioDistributeChartView.setData(t);
                        })
                .error(throwable -> {
                    ioDistributeChartView.setData(null);
                })
                .mustTask(() -> {

                }).startRequest();
    }

    /**
     * Follows the same type rule, reading from the strength chart. On failure it clears the chart
     * instead of passing null.
     */
    private void getIOStrengthData() {
        ResChartData data = strengthChart.getResChartData();
        String type = data != null ? data.getCurType() : "1";
        MapUtil.CustomerHashMap map = MapUtil.get().append("year", topView.getEndTime()).append("officeId", curCompany.getId()).append("type", type);
        getNetworkComponent()
                .ofPostBody("api/app/optimalCarbon/core/emissionStrength", map)
                .jsonConsume(new TypeToken<HttpResult<ResChartData>>() {
                    }.getType(),
                        (Consumer<ResChartData>) t -> {
                            strengthChart.setData(t);
                        })
                .error(throwable -> {
                    strengthChart.getChart().clear();
                })
                .mustTask(() -> {

                }).startRequest();
    }

    /**
     * The balance view holds two bar charts, and a failure clears both so neither keeps the
     * previous office's or year's bars.
     */
    private void getBalanceData() {
        MapUtil.CustomerHashMap map = MapUtil.get().append("officeId", curCompany.getId()).append("year", topView.getEndTime());
        getNetworkComponent()
                .ofPostBody("api/app/optimalCarbon/core/carbonBalance", map)
                .jsonConsume(new TypeToken<HttpResult<ResChartData>>() {
                    }.getType(),
                        (Consumer<ResChartData>) t -> {
                            carbonBalanceChartView.setData(t);
                        })
                .error(throwable -> {
                    carbonBalanceChartView.getBarChart().clear();
                    carbonBalanceChartView.getBarChartSingle().clear();
                })
                .mustTask(() -> {

                }).startRequest();
    }

    /**
     * The loading indicator stays up for the whole request, and mustTask hides it after success or
     * failure. A non-empty result becomes the query string of the bundled pdf.html asset, opened
     * in a web view screen with a back button and zoom. An empty result opens nothing.
     */
    private void getReport(String requestBody) {
        showSimpleLoading(true);
        getNetworkComponent()
                .ofPostBody("api/sys/dataInput/getReport", requestBody)
                .jsonConsume(new TypeToken<HttpResult<String>>() {
                    }.getType(),
                        (Consumer<String>) t -> {
                            if (!TextUtils.isEmpty(t)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ext_url", "file:///android_asset/pdf.html?" + t);
                                bundle.putBoolean("showBack", true);
                                bundle.putBoolean("support_zoom", true);
                                ActivityUtil.toSimpleActivity(getActivity(), WebViewFragment.class, bundle);
                            }
                        })
                .error(throwable -> {
                    ToastUtils.showShortToast(App.getInstance(), throwable.getMessage(), ToastUtils.TYPE_ERROR);
                })
                .mustTask(() -> {
                    hideSimpleLoading();
                }).startRequest();
    }

    /**
     * highlightValue(null) clears the selected entry on a chart. The call covers every chart in
     * the panel, including both bar charts of the two-chart views.
     */
    private void hideMarker() {
        ioDistributeChartView.getBarChart().highlightValue(null);
        ioDistributeChartView.getBarChartSingle().highlightValue(null);
        carbonBalanceChartView.getBarChartSingle().highlightValue(null);
        carbonBalanceChartView.getBarChart().highlightValue(null);
        energyExpendChartView.getEnergyChart().highlightValue(null);
        strengthChart.getChart().highlightValue(null);
        ioEnergyStrengthChartView.getChart().highlightValue(null);
        propertyChart.getPropertyChart().highlightValue(null);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above, or injection fails before onInitialize.
        return R.layout.fm_carbon;
    }

}
