/*
 * Opens the office user's home screen on tab 1 and checks the dashboard fragment tagged "和碳". It
 * covers the map markers, the yearly figures, the charts and their type buttons, the year and type
 * pickers, the slide-up panel, the detail screens opened from the cards, the yearly report and the
 * behaviour when requests fail. Each test starts with openDashboard, which logs in, accepts the
 * agreement, opens the tab and waits for the first office's figures. The other helpers read views
 * under the fragment's root, which openDashboard stores in a field, so it has to run first. Year
 * rows are matched by their text, so the expected years are computed when the class loads.
 */
package com.zalderix.carbon_android.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.ContainerActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.view.CustomMapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The office user's dashboard on tab 1 (o1, o2 of 13800000000; records of last year and this year in the stand-in). */
public class CarbonDashboardTest extends AppTestBase {

    /**
     * The year is taken in a fixed zone rather than the JVM default, so the expected year does not
     * depend on where the tests run.
     */
    private static final int THIS_YEAR = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).getYear(); // the stand-in's data is shifted to it
    /**
     * Kept as a string because pick compares it with the text of a picker row.
     */
    private static final String LAST_YEAR = String.valueOf(THIS_YEAR - 1);

    /**
     * Set by openDashboard; the started helper reads the intents this activity started.
     */
    HomeActivity home;
    /**
     * The dashboard fragment's view; every lookup by id in these tests starts here.
     */
    View root;

    /** The user opens the app and taps tab 1; waits until the first office's figures are shown. */
    void openDashboard(String phone, String firstOffice) throws Exception {
        loginAs(phone);
        // Agreeing in advance keeps the agreement prompt from blocking the home screen.
        DataManager.setAgree(true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabHost host = home.findViewById(android.R.id.tabhost);
        host.getTabWidget().getChildTabViewAt(1).performClick();
        // The fragment is added after the tab click and its view is created later, so both have to
        // exist before root is read.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("和碳") != null
                && home.getSupportFragmentManager().findFragmentByTag("和碳").getView() != null);
        root = home.getSupportFragmentManager().findFragmentByTag("和碳").getView();
        // The first office counts as shown once its name is in the top view and either its yearly
        // figure or the no-data card is visible, which covers offices with and without records.
        waitFor(() -> text(R.id.topView, R.id.company_name).equals(firstOffice)
                && (text(R.id.ioDistributionView, R.id.num_io_yearly).length() > 0
                || root.findViewById(R.id.scrollView2).getVisibility() == View.VISIBLE)); // the no-data card
    }

    void openDashboard() throws Exception {
        openDashboard(OFFICE_PHONE, "华东钢铁有限公司");
        // The default office has records, so the energy chart's data is awaited as well.
        waitFor(() -> energyChart().getData() != null);
    }

    /**
     * Reads the text of a view nested under a parent view, both looked up from root, so ids that
     * repeat across cards stay unambiguous.
     */
    String text(int parent, int id) {
        return ((TextView) root.findViewById(parent).findViewById(id)).getText().toString();
    }

    HorizontalBarChart energyChart() {
        return root.findViewById(R.id.ioEnergyChartView).findViewById(R.id.energy_chart);
    }

    BarChart barChart(int parent, int id) {
        return root.findViewById(parent).findViewById(id);
    }

    AMap map() {
        return ((CustomMapView) root.findViewById(R.id.map)).getMap();
    }

    /** Chooses the row with that text in the picker dialog and confirms. */
    static void pick(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void dashboardShowsFirstOfficeAndMarkerTapLoadsTheOther() throws Exception {
        openDashboard();
        List<Marker> markers = map().getMapScreenMarkers();
        // One marker per office with coordinates; the second one is the other office.
        assertEquals(2, markers.size());
        assertEquals("岭南水泥有限公司", markers.get(1).getTitle());
        assertEquals(THIS_YEAR + "年", text(R.id.topView, R.id.moon_range));
        // o1 this year: 117002 t emitted, 112.95 % of its quota, not completed
        assertEquals("11.70万吨", text(R.id.ioDistributionView, R.id.num_io_yearly));
        assertEquals("112.95%", text(R.id.ioDistributionView, R.id.ratio_io_yearly));
        assertEquals("年度配额 11.30万吨", text(R.id.ioDistributionView, R.id.used_quota));
        assertEquals("预计排放11.70万吨，可用于抵消0.64万吨，建议购买0.83万吨", text(R.id.ioDistributionView, R.id.content_text));
        // The no-perform card shows because this office has not completed its commitment.
        assertEquals(View.VISIBLE, root.findViewById(R.id.chart_no_perform).getVisibility());
        BarDataSet energy = (BarDataSet) energyChart().getData().getDataSetByIndex(0);
        // A stacked bar dataset: each entry splits into the three energy types named by its stack
        // labels.
        assertEquals(11, energy.getEntryCount());
        assertArrayEquals(new String[]{"煤炭", "天然气", "电力"}, energy.getStackLabels());
        assertEquals(11, barChart(R.id.ioDistributeChartView, R.id.bar_chart_single).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(2, barChart(R.id.carbonBalanceChartView, R.id.bar_chart).getData().getDataSets().size());
        assertEquals(2, ((PieChart) root.findViewById(R.id.property_chart)).getData().getDataSetByIndex(0).getEntryCount());
        assertNotNull(((LineChart) root.findViewById(R.id.ioEnergyStrengthChartView).findViewById(R.id.strength_chart)).getData());

        // Tapping the marker loads the other office. That office shows the perform card instead,
        // with its committed amount.
        map().clickMarker(markers.get(1));
        waitFor(() -> text(R.id.topView, R.id.company_name).equals("岭南水泥有限公司")
                && root.findViewById(R.id.chart_perform).getVisibility() == View.VISIBLE);
        assertEquals("6.25万吨", text(R.id.ioDistributionView, R.id.num_io_yearly));
        assertEquals("承诺量：6.40万吨", text(R.id.ioDistributionView, R.id.num_text));
    }

    @Test
    public void yearPickerAndChartTypeButtonsReload() throws Exception {
        openDashboard();
        tap(root.findViewById(R.id.moon_range));
        // Picking last year reloads the office's figures; the energy chart then holds 12 entries,
        // one per month of a full year, instead of this year's 11.
        pick(LAST_YEAR);
        waitFor(() -> text(R.id.ioDistributionView, R.id.num_io_yearly).equals("11.98万吨")
                && energyChart().getData() != null && energyChart().getData().getDataSetByIndex(0).getEntryCount() == 12);
        assertEquals(LAST_YEAR + "年", text(R.id.topView, R.id.moon_range));
        assertEquals("130.2%", text(R.id.ioDistributionView, R.id.ratio_io_yearly));

        // border_btn switches the distribution card from the single bar chart to a grouped one
        // with one dataset per category.
        root.findViewById(R.id.ioDistributeChartView).findViewById(R.id.border_btn).performClick();
        BarChart grouped = barChart(R.id.ioDistributeChartView, R.id.bar_chart);
        waitFor(() -> grouped.getData() != null);
        assertEquals("范围一", grouped.getData().getDataSetByIndex(0).getLabel());
        assertEquals(12, grouped.getData().getDataSetByIndex(0).getEntryCount());

        // process_btn regroups the energy chart by process, which leaves two entries.
        root.findViewById(R.id.ioEnergyChartView).findViewById(R.id.process_btn).performClick();
        waitFor(() -> energyChart().getData() != null && energyChart().getData().getDataSetByIndex(0).getEntryCount() == 2);

        // four categories: each group still spans one x unit, so the 6th month's bars are named 6月
        root.findViewById(R.id.ioDistributeChartView).findViewById(R.id.io_type_btn).performClick();
        waitFor(() -> grouped.getData() != null && grouped.getData().getDataSets().size() == 4);
        // Entry index 5 is the sixth month, and its x value is fed to the axis formatter.
        float x = grouped.getData().getDataSetByIndex(3).getEntryForIndex(5).getX();
        assertEquals("6月", grouped.getXAxis().getValueFormatter().getFormattedValue(x));

        LineChart strength = root.findViewById(R.id.ioStrengthChartView).findViewById(R.id.strength_chart);
        // The strength card's border_btn splits its line chart into two datasets.
        root.findViewById(R.id.ioStrengthChartView).findViewById(R.id.border_btn).performClick();
        waitFor(() -> strength.getData() != null && strength.getData().getDataSets().size() == 2);
    }

    @Test
    public void panelDragsUpAndBalanceTipShows() throws Exception {
        openDashboard();
        ViewGroup slide = root.findViewById(R.id.content);
        View panel = slide.getChildAt(0);
        // The panel starts translated down by half the container's height, so only its top half
        // shows.
        assertEquals(slide.getHeight() / 2f, panel.getTranslationY(), 0.5f); // at the bottom: half of it shows
        // The touch starts 20 px below the panel's top edge, so it lands inside the panel.
        float y = panel.getTranslationY() + 20;
        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // The drag is sent as a 60 px move followed by a jump to the top, so the drag is under way
        // before the large move arrives.
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y - 60, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 0, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 0, 0));
        // Idling for a second lets the panel finish settling after the finger lifts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, panel.getTranslationY(), 0.5f);
        // The dimming mask behind the open panel gets its colour once the panel is fully up.
        assertEquals(0x59000000, ((ColorDrawable) root.findViewById(R.id.mask_view).getBackground()).getColor());

        tap(root.findViewById(R.id.carbonBalanceChartView).findViewById(R.id.tip_img));
        // The tip opens as a popup window, which the application shadow records as its latest one.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertTrue(((TextView) tip.getContentView().findViewById(R.id.content_tip)).getText().toString().startsWith("配额分配和产量有直接关系"));
    }

    @Test
    public void cardsOpenQuotaAndCcerDetailsOfTheOffice() throws Exception {
        openDashboard();
        tap(root.findViewById(R.id.ll_quota));
        Intent quota = started(home);
        assertEquals(QuotaDetailChartActivity.class.getName(), quota.getComponent().getClassName());
        // The quota screen receives the id of the first office in "arg1".
        assertEquals("o1", quota.getStringExtra("arg1"));
        tap(root.findViewById(R.id.ll_ccer));
        assertEquals(CCERDetailChartActivity.class.getName(), started(home).getComponent().getClassName());
    }

    /** The energy chart's title opens the detail of its first energy type, with the dictionary's labels. */
    @Test
    public void energyTitleOpensDetailByEnergyType() throws Exception {
        openDashboard();
        // The detail screen's type labels come from the dictionary, which loads separately, so the
        // title is tapped only once it is present.
        waitFor(() -> DataManager.getDict() != null);
        tap(root.findViewById(R.id.ioEnergyChartView).findViewById(R.id.title));
        Intent intent = started(home);
        assertEquals(DetailChartActivity.class.getName(), intent.getComponent().getClassName());
        DetailChartActivity detail = Robolectric.buildActivity(DetailChartActivity.class, intent).setup().get();
        LineChart chart = detail.findViewById(R.id.char_line);
        RecyclerView months = detail.findViewById(R.id.rv_time2);
        waitFor(() -> chart.getData() != null);
        assertEquals("煤炭", ((TextView) detail.findViewById(R.id.title_center)).getText().toString());
        assertEquals(THIS_YEAR + "年", ((TextView) detail.findViewById(R.id.date_time)).getText().toString());
        assertEquals("煤炭", chart.getData().getDataSetByIndex(0).getLabel());
        assertEquals(11, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_type2).getVisibility());
        // Months are listed newest first behind a header row, so 11 months give 12 rows and last
        // year's 12 months give 13 rows.
        assertEquals(12, months.getAdapter().getItemCount()); // 日期 + 11 months, newest first

        tap(detail.findViewById(R.id.date_time));
        pick(LAST_YEAR);
        waitFor(() -> months.getAdapter().getItemCount() == 13);
        assertEquals(LAST_YEAR + "年", ((TextView) detail.findViewById(R.id.date_time)).getText().toString());

        tap(detail.findViewById(R.id.date_time));
        // Picking a year without records shows the no-data text and hides the scroll view. Picking
        // last year again brings the scroll view back.
        pick(String.valueOf(THIS_YEAR - 2)); // no records
        waitFor(() -> detail.findViewById(R.id.no_data_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.scrollView).getVisibility());
        tap(detail.findViewById(R.id.date_time));
        pick(LAST_YEAR);
        waitFor(() -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);

        // Tapping the title opens the energy type picker; the chart relabels and keeps last year's
        // 12 entries.
        tap(detail.findViewById(R.id.title_center));
        pick("电力");
        waitFor(() -> "电力".equals(chart.getData().getDataSetByIndex(0).getLabel()));
        assertEquals(12, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    /** The performance card asks for the report of the office and the year's range and opens it through pdf.html. */
    @Test
    public void performanceCardOpensTheYearsReport() throws Exception {
        openDashboard();
        // With the no-perform card showing, a tap starts a container page whose URL wraps the
        // report address.
        tap(root.findViewById(R.id.chart_no_perform));
        String url = reportUrl(started(home));
        // For the current year the report's range ends today.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The report is fetched from the server, so the check reads the range the server was
        // actually asked for.
        assertTrue(fetch(url).contains(THIS_YEAR + "-01-01 至 " + today));

        tap(root.findViewById(R.id.moon_range));
        pick(LAST_YEAR);
        waitFor(() -> text(R.id.ioDistributionView, R.id.num_io_yearly).equals("11.98万吨"));
        tap(root.findViewById(R.id.chart_no_perform));
        Intent intent = started(home);
        // For a past year the range covers the whole year, from January 1 to December 31.
        assertTrue(fetch(reportUrl(intent)).contains(LAST_YEAR + "-01-01 至 " + LAST_YEAR + "-12-31"));
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The container page loads the bundled pdf.html with the report address appended after the
        // "?".
        assertEquals("file:///android_asset/pdf.html?" + reportUrl(intent), shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Checks that the intent opens the container page with an ext_url that wraps an http address,
     * and returns that address without the pdf.html prefix.
     */
    private static String reportUrl(Intent intent) {
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        String page = intent.getBundleExtra("arg2").getString("ext_url");
        assertTrue(page, page.startsWith("file:///android_asset/pdf.html?http"));
        return page.substring("file:///android_asset/pdf.html?".length());
    }

    private static String fetch(String url) throws Exception {
        // try-with-resources closes the stream even when reading fails; the body is decoded as
        // UTF-8.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * The toast shown when a request fails because the server cannot be reached.
     */
    private static final String OFFLINE = "HTTP 504 网络错误，请检查网络连接";

    /** Offline: a new year clears the charts and the detail's chart (with a message); an expired session's office list is told. */
    @Test
    public void failedRequestsShowNoOldDataAndTellTheUser() throws Exception {
        openDashboard();
        waitFor(() -> DataManager.getDict() != null);
        tap(root.findViewById(R.id.ioEnergyChartView).findViewById(R.id.title));
        DetailChartActivity detail = Robolectric.buildActivity(DetailChartActivity.class, started(home)).setup().get();
        waitFor(() -> ((LineChart) detail.findViewById(R.id.char_line)).getData() != null);
        // The port is saved so the server can be restarted at the address the app still uses.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            tap(detail.findViewById(R.id.date_time));
            pick(LAST_YEAR);
            // With the server down, a new year empties the detail chart instead of keeping the
            // previous year's data, and the toast tells the user why.
            waitFor(() -> detail.findViewById(R.id.no_data_text).getVisibility() == View.VISIBLE);
            assertEquals(OFFLINE, toastText());
            assertNull(((LineChart) detail.findViewById(R.id.char_line)).getData());

            tap(root.findViewById(R.id.moon_range));
            pick(LAST_YEAR);
            // The dashboard's charts are emptied as well, so no earlier year's data is left on
            // screen.
            waitFor(() -> energyChart().getData() == null);
            assertNull(barChart(R.id.ioDistributeChartView, R.id.bar_chart_single).getData());
            assertNull(barChart(R.id.carbonBalanceChartView, R.id.bar_chart).getData());
            assertNull(((PieChart) root.findViewById(R.id.property_chart)).getData());
        } finally {
            // Restarted in finally, on the same port and from the same data file, so the steps
            // below and later tests find a server even if an assertion above fails.
            server = stubserver.StubServer.start(port, "stubs/server/data.json");
        }
        // the restarted stand-in knows no session: the office list's refusal is told, though the logout rebuild detached the tab
        ShadowToast.reset();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        // Waits for any toast and then requires the session-expired message.
        waitFor(() -> toastText() != null);
        assertEquals("登录失效，请重新登录", toastText());
    }

    /** 13600000000 has o4 (no coordinates, no records) and o1: o4 gets no marker, yet as the first office it is loaded. */
    @Test
    public void firstOfficeWithoutCoordinatesIsLoadedWithoutMarker() throws Exception {
        openDashboard("13600000000", "西部新材料有限公司");
        assertEquals(View.VISIBLE, root.findViewById(R.id.scrollView2).getVisibility()); // the no-data card
        List<Marker> markers = map().getMapScreenMarkers();
        // The office without coordinates gets no marker, so only the other office has one.
        assertEquals(1, markers.size());
        // Tapping the remaining marker switches to that office and shows its yearly figure.
        map().clickMarker(markers.get(0));
        waitFor(() -> text(R.id.topView, R.id.company_name).equals("华东钢铁有限公司")
                && text(R.id.ioDistributionView, R.id.num_io_yearly).equals("11.70万吨"));
    }
}
