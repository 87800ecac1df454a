/*
 * Tests the EA quota detail screen and the CCER detail screen for office o1. open logs in as the
 * office user, builds HomeActivity so the dictionary gets stored, then starts the requested screen
 * and keeps its pull-to-refresh list. The list's position 0 is a header with the bill figures and
 * the line chart. header returns null until that row is bound; text and chart read from it and
 * fail while it is null. The quota test checks chart periods, the price refresh and trade paging.
 * The CCER test stops the HTTP server to see how a failed chart request is shown, then restarts it
 * on the same port.
 */
package com.zalderix.carbon_android.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;
import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The EA quota and CCER details of office o1, opened as the dashboard's cards open them ("arg1" = office). */
public class QuotaDetailTest extends AppTestBase {

    /**
     * Computed in the Asia/Shanghai zone; expected date labels below use THIS_YEAR - 1.
     */
    private static final int THIS_YEAR = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).getYear(); // the stand-in's data is shifted to it

    /**
     * Set by open; every helper reads it, so open must run first.
     */
    private RecyclerView list;

    private <T extends Activity> T open(Class<T> screen) throws Exception {
        loginAs(OFFICE_PHONE);
        DataManager.setAgree(true);
        Robolectric.buildActivity(HomeActivity.class).setup(); // stores the dictionary the trade rows' labels come from
        waitFor(() -> DataManager.getDict() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("arg1", "o1");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        list = ((PullToRefreshLayout) activity.findViewById(R.id.pullToRefresh)).getRecyclerView();
        return activity;
    }

    private View header() {
        // Returns null until the header row is bound, which lets waitFor poll on it.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    private String text(int id) {
        return ((TextView) header().findViewById(id)).getText().toString();
    }

    private LineChart chart() {
        return header().findViewById(R.id.char_line);
    }

    /**
     * Scrolls far past the end and waits for an exact count, so a page that is too large or
     * missing makes the wait fail.
     */
    private void loadMore(int expected) {
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == expected);
    }

    @Test
    public void quotaBillChartAndTradePages() throws Exception {
        open(QuotaDetailChartActivity.class);
        waitFor(() -> header() != null && text(R.id.real_time_price).endsWith("元/吨") && chart().getData() != null);
        assertEquals(11, list.getAdapter().getItemCount()); // header + first 10 trades
        assertEquals("20.5", text(R.id.quota_remain));
        assertEquals("89.83元/吨", text(R.id.real_time_price)); // latest day's price
        assertEquals("23.1", text(R.id.quota_value));
        assertEquals("1841.52", text(R.id.property_value));
        assertEquals("08-17", chart().getXAxis().getValueFormatter().getFormattedValue(0));

        // month: the chart reloads, the bill keeps the day's price until the price is tapped
        header().findViewById(R.id.month_btn).performClick();
        // The month view reloads the chart; its first x label becomes March of the previous year.
        waitFor(() -> chart().getData() != null && ((THIS_YEAR - 1) + "-03").equals(chart().getXAxis().getValueFormatter().getFormattedValue(0)));
        assertEquals("89.83元/吨", text(R.id.real_time_price));
        // Tapping the price area refreshes it to the monthly price of 75.65.
        tap(header().findViewById(R.id.real_price_ll));
        waitFor(() -> text(R.id.real_time_price).equals("75.65元/吨"));

        loadMore(20); // 9 more trades, the last page
        // A second scroll to the end, with the looper drained, lays out the last row at position
        // 19: header plus 19 trades.
        list.scrollBy(0, 100000);
        shadowOf(getMainLooper()).idle();
        View oldest = list.findViewHolderForAdapterPosition(19).itemView; // the first allocation
        assertEquals("发放", ((TextView) oldest.findViewById(R.id.deal_type)).getText().toString());
        assertEquals((THIS_YEAR - 1) + "-01-15", ((TextView) oldest.findViewById(R.id.deal_time)).getText().toString());
        assertEquals("96000", ((TextView) oldest.findViewById(R.id.remain_text)).getText().toString());
    }

    @Test
    public void ccerBillAndTrades() throws Exception {
        open(CCERDetailChartActivity.class);
        waitFor(() -> header() != null && text(R.id.reference_price).endsWith("元/吨") && chart().getData() != null);
        assertEquals("2.5", text(R.id.ccer_remain));
        assertEquals("30.74元/吨", text(R.id.reference_price));
        assertEquals("76.85", text(R.id.reference_value));
        assertEquals(11, list.getAdapter().getItemCount());
        header().findViewById(R.id.month_btn).performClick();
        waitFor(() -> ((THIS_YEAR - 1) + "-01").equals(chart().getXAxis().getValueFormatter().getFormattedValue(0))
                && chart().getData().getDataSetByIndex(0).getEntryCount() > 0);

        // offline, another period's chart fails: the month's points go, a message shows
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            header().findViewById(R.id.week_btn).performClick();
            waitFor(() -> toastText() != null);
            assertEquals("HTTP 504 网络错误，请检查网络连接", toastText());
            // The failed request clears the chart data instead of keeping the month's points.
            assertNull(chart().getData());
        } finally {
            // Reassigns the inherited server field so later tests have a running server.
            server = stubserver.StubServer.start(port, "stubs/server/data.json");
        }
    }
}
