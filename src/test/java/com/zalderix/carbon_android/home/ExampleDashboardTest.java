/*
 * Tests the second bottom tab for users who are not office users, and the example dashboard it
 * leads to. merchantsPage sets the agreement flag and builds a fresh HomeActivity. It then taps
 * tab 1, polls until the fragment tagged 和碳 has a view, and returns that view's WebView. The
 * example test calls the page's JavaScript bridge directly and builds the started ExampleActivity
 * from the recorded intent. It then checks the demo figures, that taps on drill-down areas start
 * nothing, and where the title action leads in each login state.
 */
package com.zalderix.carbon_android.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.view.CustomMapView;
import com.zalderix.carbon_android.common.webview.HybridJsManager;
import com.zalderix.carbon_android.company.CompanyActivity;
import com.zalderix.carbon_android.login.LoginActivity;
import com.zalderix.common.ui.titlebar.SimpleViewBinder;
import com.zalderix.common.ui.titlebar.StyledTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Tab 1 for users who are not office users; the example dashboard its page opens. */
public class ExampleDashboardTest extends AppTestBase {

    /**
     * Holds the activity built by the latest merchantsPage call; intents started from the page are
     * read from it.
     */
    private HomeActivity home;

    private WebView merchantsPage() {
        // Without the agreement flag, the first-run dialog would block the tabs.
        DataManager.setAgree(true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        // The fragment and its view may not exist right after the click, so this polls until both
        // do.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("和碳") != null
                && home.getSupportFragmentManager().findFragmentByTag("和碳").getView() != null);
        return home.getSupportFragmentManager().findFragmentByTag("和碳").getView().findViewById(R.id.webview);
    }

    @Test
    public void merchantsPageForLoggedOutAndNonOfficeUsers() throws Exception {
        // Each merchantsPage call builds a new HomeActivity, so the second call sees the login.
        // The URL suffix goes from 0 to 1.
        assertEquals(Servers.URL_CARBON_NO_LOGIN_H5 + "0", shadowOf(merchantsPage()).getLastLoadedUrl());
        loginAs("13900000000");
        assertEquals(Servers.URL_CARBON_NO_LOGIN_H5 + "1", shadowOf(merchantsPage()).getLastLoadedUrl());
    }

    /** The merchants page's gotoExample opens the example; it shows the demo figures, switches series locally. */
    @Test
    public void exampleFromMerchantsPage() throws Exception {
        // The page's JSBridge object; posting the gotoExample message to it stands in for the
        // page's own call.
        HybridJsManager bridge = (HybridJsManager) shadowOf(merchantsPage()).getJavascriptInterface("JSBridge");
        bridge.postMessage("{\"module\":\"carbon\",\"action\":\"gotoExample\"}");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ExampleActivity.class.getName(), intent.getComponent().getClassName());
        ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
        TextView name = example.findViewById(R.id.company_name);
        waitFor(() -> name.getText().toString().equals("示例水泥有限公司"));
        assertEquals(1, ((CustomMapView) example.findViewById(R.id.map)).getMap().getMapScreenMarkers().size());
        assertEquals("6.68万吨", ((TextView) example.findViewById(R.id.num_io_yearly)).getText().toString());
        assertEquals(View.VISIBLE, example.findViewById(R.id.chart_perform).getVisibility());

        View distribute = example.findViewById(R.id.ioDistributeChartView);
        // border_btn switches the distribution chart to grouped bars with two series.
        distribute.findViewById(R.id.border_btn).performClick();
        BarChart grouped = distribute.findViewById(R.id.bar_chart);
        assertEquals("范围一", grouped.getData().getDataSetByIndex(0).getLabel()); // no request: series2 of the demo
        assertEquals(2, grouped.getData().getDataSets().size());

        // no drill-downs and no year picker in the example
        tap(example.findViewById(R.id.ll_quota));
        tap(example.findViewById(R.id.moon_range));
        assertNull(shadowOf(example).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        // the title action "立即入驻": login first when logged out, else the company form
        View enter = ((SimpleViewBinder.TextItem) ((StyledTitleBar) example.findViewById(R.id.stb)).getItemByType(6)).getView();
        assertEquals("立即入驻", ((TextView) enter).getText().toString());
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), nextClass(example));
        // Logging in while the example stays open: the same button now leads to the company form,
        // so login state is read at click time.
        loginAs(OFFICE_PHONE);
        enter.performClick();
        assertEquals(CompanyActivity.class.getName(), nextClass(example));
        // Runs whatever the clicks posted to the main looper before the test ends.
        shadowOf(getMainLooper()).idle();
    }
}
