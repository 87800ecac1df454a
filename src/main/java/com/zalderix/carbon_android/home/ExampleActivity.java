/*
 * Shows a sample company's carbon statistics on one screen, built from a demo JSON request.
 * onInitialize wires the title bar's text menu (company page when a user is logged in, login
 * otherwise), links the slide-up content's progress to a dimming mask and to scroll enablement,
 * prepares the map, then starts the request. The response places one marker, selects it through
 * the same listener that handles taps, and fills the top view, the distribution view and every
 * chart. Any scroll clears chart highlights, and the map view gets the activity's lifecycle calls.
 */
package com.zalderix.carbon_android.home;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.adapter.InfoWindowAdapter;
import com.zalderix.carbon_android.common.view.CustomMapView;
import com.zalderix.carbon_android.common.view.CustomScrollView;
import com.zalderix.carbon_android.common.view.SlideUpLayout;
import com.zalderix.carbon_android.company.CompanyActivity;
import com.zalderix.carbon_android.home.bean.CarbonExample;
import com.zalderix.carbon_android.home.bean.EnergyUsed;
import com.zalderix.carbon_android.home.bean.ResChartData;
import com.zalderix.carbon_android.home.bean.ResCompany;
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
import com.zalderix.carbon_android.utils.TimeUtil;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.ui.titlebar.Items;
import com.zalderix.common.ui.titlebar.SimpleViewBinder;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.zalderix.common.utils.DateUtil;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.AppUtils;

import java.util.HashMap;

/**
 * 功能描述：示例
 */

public class ExampleActivity extends BaseActivity {
    @BindView(R.id.stb)
    StyledTitleBar stb;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.topView)
    CarbonTopView topView;


    @BindView(R.id.content)
    SlideUpLayout content;
    @BindView(R.id.map)
    CustomMapView mMapView;
    @BindView(R.id.ioDistributeChartView)
    IODistributeChartView ioDistributeChartView;

    //碳强度
    @BindView(R.id.ioStrengthChartView)
    IOStrengthChartView strengthChart;
    @BindView(R.id.ioPieChartView)
    CarbonPropertyChartView propertyChart;
    @BindView(R.id.ioDistributionView)
    IODistributionView ioDistributionView;
    //能耗强度
    @BindView(R.id.ioEnergyStrengthChartView)
    EnergyStrengthChartView ioEnergyStrengthChartView;
    //能耗支出
    @BindView(R.id.ioEnergyChartView)
    EnergyExpendChartView energyExpendChartView;
    //碳平衡
    @BindView(R.id.carbonBalanceChartView)
    CarbonBalanceChartView carbonBalanceChartView;


    /**
     * Map from the map view, fetched once in onInitialize; initMap and the response callback both
     * dereference it, so it must be set before either runs.
     */
    private AMap aMap;
    /**
     * Marker currently shown as selected; lets a tap restore the previous marker's icon and ignore
     * a repeat tap on the same marker.
     */
    private Marker lastMarker;
    /**
     * Kept as a field so the response callback can call it directly to select the marker it adds;
     * initMap must therefore run before getDatas.
     */
    private AMap.OnMarkerClickListener markerClickListener;

    /**
     * Set from the response and again from the tapped marker's attached object; the error path
     * passes it on and it is still null if no response has arrived.
     */
    private ResCompany curCompany;

    @Override
    public int getLayoutId() {
        return R.layout.ac_carbon_example;
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        sHelper = new StyledTitleBarHelper(this, stb);
        sHelper.setupForBack();


        // The same item type must be passed to getItemByType on the next line. The assignment assumes
        // this type yields a TextItem.
        stb.getMenuBinder().setMenus(this, Items.TYPE_MENU_TEXT);
        SimpleViewBinder.TextItem item = stb.getItemByType(Items.TYPE_MENU_TEXT);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes to the company page; anyone else is sent to login first.
                if (DataManager.getUser() != null) {
                    ActivityUtil.toActivity(ExampleActivity.this, CompanyActivity.class, null);
                } else {
                    ActivityUtil.toLogin(ExampleActivity.this, null);
                }
            }
        });
        item.setText("立即入驻");
        item.setTextColor(ContextCompat.getColor(this,R.color.c_5899FC));
        item.bind(this);


        content.setMoveProgressListener(new SlideUpLayout.MoveProgressListener() {
            @Override
            public void onMove(Float progress) {
                // The two end colors are the ones onSlideToBottom and onSlideToTop set, so the
                // mask ends where the slide callbacks leave it.
                maskView.setBackgroundColor(ColorUtil.evaluateColor(0x00000000,0x59000000,progress));
            }

            @Override
            public void onRelease(View view) {
            }

            @Override
            public void onSlideToTop(View slideView) {
                maskView.setBackgroundColor(0x59000000);
                // The scroll view takes touches only while the content sits at the top; sliding
                // back to the bottom restores the disabled state set during initialization.
                scrollView.setTouchEnable(true);
            }

            @Override
            public void onSlideToBottom(View slideView) {
                maskView.setBackgroundColor(0x00000000);
                scrollView.setTouchEnable(false);

            }
        });
        scrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Any scroll clears chart highlights, so a highlighted value does not stay shown
                // while the content moves.
                hideMarker();
            }

            @Override
            public void onScrollEnd(boolean isTop) {

            }
        });

        // The map view must get onCreate with the saved state before getMap is used; the lifecycle
        // overrides below forward the remaining callbacks.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Map and scroll view both start without touch input; only onSlideToTop turns scrolling
        // back on.
        mMapView.setTouchEnable(false);
        scrollView.setTouchEnable(false);

        // End time for the top view is the current time in DateUtil's year format.
        String current = TimeUtil.getFormatDatetime(System.currentTimeMillis(), DateUtil.dateFormatY);
        topView.setEndTime(current);
        ioDistributionView.setExample();
        // Order matters: initMap creates the click listener and configures the map that the
        // response callback in getDatas uses.
        initMap();
        getDatas();
    }

    private void initMap() {
        markerClickListener = new AMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                // A second tap on the selected marker returns at once, so its icon and info window
                // are left as they are.
                if (lastMarker != null) {
                    if (lastMarker.getId().equals(marker.getId())) {
                        return true;
                    }
                    // Puts the previous marker back to the unselected icon, the same drawable new
                    // markers are created with.
                    lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_you_dingwei_weix)));
                }
                marker.showInfoWindow();
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_you_dingwei_x)));
                // The object comes from setObject in the response callback, so the cast holds as
                // long as markers carry only ResCompany values.
                curCompany = (ResCompany) marker.getObject();
                lastMarker = marker;
                // Returning true consumes the tap, so the map applies no default marker handling
                // of its own.
                return true;
            }
        };

        AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
            }
        };

        aMap.setOnMarkerClickListener(markerClickListener);
        aMap.setOnInfoWindowClickListener(listener);
        // Fixed starting zoom, applied before any marker exists; the camera is not moved to the
        // marker later.
        CameraUpdate update = CameraUpdateFactory.zoomTo(4);
        aMap.moveCamera(update);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Info window content is built by InfoWindowAdapter when showInfoWindow is called.
        InfoWindowAdapter adapter = new InfoWindowAdapter(this);
        aMap.setInfoWindowAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the map view after the base class has run its own teardown.
        mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    private void getDatas() {
        // GET with no parameters; the response is parsed as HttpResult<CarbonExample> and the
        // consumer receives the CarbonExample from it.
        getNetworkComponent().ofGet("api/app/static/appStatisticsDemo.json", new HashMap<String, Object>())
                .jsonConsume(new TypeToken<HttpResult<CarbonExample>>() {
                }.getType(), new Consumer<CarbonExample>() {
                    @Override
                    public void accept(CarbonExample example) {
                        curCompany = example.getResCompany();
                        // Marker and charts are filled only when both coordinates are non-empty;
                        // otherwise every view keeps its initial content. parseDouble throws on
                        // text that is not a number.
                        if (!TextUtils.isEmpty(curCompany.getLatitude()) && !TextUtils.isEmpty(curCompany.getLongitude())) {
                            LatLng pointMap = new LatLng(Double.parseDouble(curCompany.getLatitude()), Double.parseDouble(curCompany.getLongitude()));
                            MarkerOptions markerOption = new MarkerOptions();
                            markerOption.position(pointMap);
                            markerOption.title(curCompany.getOfficeName()).snippet("");
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.icon_you_dingwei_weix)));
                            Marker marker = aMap.addMarker(markerOption);
                            marker.setObject(curCompany);
                            // Calling the listener directly selects the new marker as a tap would:
                            // info window shown, selected icon set, lastMarker and curCompany
                            // updated.
                            markerClickListener.onMarkerClick(marker);
                            ioDistributionView.setData(curCompany, example.getCarbonStatistics());
                            topView.setData(curCompany, true);

                            ResChartData data = example.getEmissionDistribution();
                            // Copies series1 into the series field before setData, so the chart
                            // draws that series; the same step is repeated for energy use and
                            // emission strength.
                            data.setSeries(data.getSeries1());
                            ioDistributeChartView.setData(data);
                            ioDistributeChartView.setExample(true);

                            EnergyUsed used = example.getEnergyConsume();
                            used.setSeries(used.getSeries1());
                            energyExpendChartView.setData(used);
                            energyExpendChartView.setExample(true);


                            ResChartData strengthChartData = example.getEmissionStrength();
                            strengthChartData.setSeries(strengthChartData.getSeries1());
                            strengthChart.setData(strengthChartData);
                            strengthChart.setExample(true);
                            ioEnergyStrengthChartView.setData(example.getEnergyConsumeStrength());
                            propertyChart.setData(example.getCarbonAsset());
                            carbonBalanceChartView.setData(example.getCarbonBalance());

                        }
                    }
                }).error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // On failure the distribution view still gets the current company, which
                        // may be null, with null statistics.
                        ioDistributionView.setData(curCompany, null);
                    }
                }).mustTask(new Runnable() {
                    @Override
                    public void run() {
                    }
                })
                .startRequest();
    }


    private void hideMarker() {
        // highlightValue(null) clears any highlighted entry; views holding two charts have both
        // cleared.
        ioDistributeChartView.getBarChart().highlightValue(null);
        ioDistributeChartView.getBarChartSingle().highlightValue(null);
        carbonBalanceChartView.getBarChartSingle().highlightValue(null);
        carbonBalanceChartView.getBarChart().highlightValue(null);
        energyExpendChartView.getEnergyChart().highlightValue(null);
        strengthChart.getChart().highlightValue(null);
        ioEnergyStrengthChartView.getChart().highlightValue(null);
        propertyChart.getPropertyChart().highlightValue(null);
    }


}
