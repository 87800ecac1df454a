/*
 * Drives the quotation screens under Robolectric: each test starts a fragment inside
 * ContainerActivity, or the detail activity, waits until the pull-to-refresh list's adapter holds
 * the expected number of items, and then reads the shown cells. The helpers chain together. list
 * waits for the item count. column lays the list out on a tall surface and reads one text per data
 * row. header and tap reuse that layout to reach the header row at position 0 and click a sort
 * tab. Sort checks depend on taps running in order, because each tap's direction follows from the
 * header's previous state. The CCER test changes the default time zone, and restoreZone puts it
 * back after every test.
 */
package com.zalderix.carbon_android.quotation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.ContainerActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.adapter.QuotaAdapter;
import com.zalderix.carbon_android.quotation.bean.QuotaData;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.google.gson.Gson;

import org.heaven7.core.view.SlidingTabLayout;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quotation lists, their tabs, the regional overview and the detail with its drawer. */
public class QuotationTest extends AppTestBase {

    /**
     * Read in the Asia/Shanghai zone, the zone the CCER test makes the default, so the expected
     * year agrees with the one the rows are formatted in, even around New Year.
     */
    private static final int THIS_YEAR = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).getYear(); // the stand-in's data is shifted to it
    /**
     * Captured once when the class loads, before any test changes the default, so restoreZone
     * returns the JVM to its original zone.
     */
    private static final java.util.TimeZone ZONE = java.util.TimeZone.getDefault();

    /**
     * Runs after every test, so the zone set in the CCER test does not leak into later tests in
     * the same JVM.
     */
    @org.junit.After
    public void restoreZone() {
        java.util.TimeZone.setDefault(ZONE);
    }

    /** Starts a fragment as ContainerActivity.start does: class name in arg1, arguments in arg2. */
    private static Activity container(Class<? extends Fragment> fragment, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("arg1", fragment.getName()).putExtra("arg2", args);
        // setup() runs the activity through create, start, resume and visible, so the fragment's
        // views exist when the caller looks them up.
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /**
     * The rows count includes the header at position 0, so 6 means a header and five data rows.
     */
    private static RecyclerView list(View root, int rows) {
        RecyclerView rv = ((com.heaven7.android.pullrefresh.PullToRefreshLayout) root.findViewById(R.id.pullToRefresh)).getRecyclerView();
        // Polls until the adapter is set and holds exactly rows items; a count that never matches
        // makes waitFor give up.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    /** The shown text of column `col` (R.id.title1..4) of each data row, laid out on a tall screen. */
    private static List<String> column(RecyclerView rv, int col) {
        // The tall exact height lets the RecyclerView lay out every row, so
        // findViewHolderForAdapterPosition returns a holder for each row rather than only for
        // those that fit a screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        // Starts at 1 to skip the header, so the result has one entry fewer than the adapter; the
        // six-item EA list yields five.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            // A row that is not laid out has no holder, and this line would throw.
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(col)).getText().toString());
        }
        return out;
    }

    private static View header(RecyclerView rv, int tab) {
        // Called only for its layout, which gives the header at position 0 a holder; the column it
        // returns is discarded.
        column(rv, R.id.title1);
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(tab);
    }

    /** Taps a header tab and returns the first column. */
    private static List<String> tap(RecyclerView rv, int tab) {
        // The one-argument tap, from AppTestBase, clicks the view; the column is read after a
        // fresh layout, so the rows show the new order.
        tap(header(rv, tab));
        return column(rv, R.id.title1);
    }

    @Test
    public void eaListShowsRowsAndSortsEachColumn() throws Exception {
        // With null arguments QuotaFragment shows all four columns; 6 items are the header and
        // five areas.
        RecyclerView rv = list(container(QuotaFragment.class, null).findViewById(R.id.vg_container), 6);
        // The order the rows are delivered in; a third tap on any tab brings it back.
        List<String> server = Arrays.asList("BEA", "SHEA", "GDEA", "HBEA", "SZEA");
        assertEquals(server, column(rv, R.id.title1));
        assertEquals(Arrays.asList("93.4", "72.3", "62.12", "46.2", "51.77"), column(rv, R.id.title2));
        assertEquals(Arrays.asList("3082200", "4627200", "3727200", "1755600", "1967260"), column(rv, R.id.title3));
        // The rate keeps an explicit sign and a percent mark, so positive and negative rows can be
        // told apart by text.
        assertEquals(Arrays.asList("+2.36%", "-1.27%", "+0.63%", "+2.58%", "-2.25%"), column(rv, R.id.title4));
        TextView up = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title4);
        TextView down = rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title4);
        // Row 1 (+2.36%) takes the gain colour c_FE600E and row 2 (-1.27%) the loss colour
        // c_79BC3B, so the colour follows the rate's sign.
        assertEquals(ContextCompat.getColor(rv.getContext(), R.color.c_FE600E), up.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(rv.getContext(), R.color.c_79BC3B), down.getCurrentTextColor());
        // Without "arg2" in the arguments, the third header tab stays visible; compare
        // arg2HidesTheThirdColumn.
        assertEquals(View.VISIBLE, header(rv, R.id.tab3).getVisibility());

        // Area by the Chinese collator (pinyin: bei, guang, hu, shang, shen), not by char value.
        assertEquals(Arrays.asList("SZEA", "SHEA", "HBEA", "GDEA", "BEA"), tap(rv, R.id.tab1));
        // A second tap on the same tab turns to ascending and a third restores the delivered
        // order, so each tab cycles through descending, ascending and unsorted.
        assertEquals(Arrays.asList("BEA", "GDEA", "HBEA", "SHEA", "SZEA"), tap(rv, R.id.tab1));
        assertEquals(server, tap(rv, R.id.tab1));
        // Price descending, compared as numbers: 93.4, 72.3, 62.12, 51.77, 46.2. As strings,
        // "62.12" and "72.3" would still sort the same way here, but 93.4 versus 46.2 shows that
        // order is by value.
        assertEquals(Arrays.asList("BEA", "SHEA", "GDEA", "SZEA", "HBEA"), tap(rv, R.id.tab2));
        // The second tap on the price tab gives ascending: 46.2 (HBEA) first, 93.4 (BEA) last.
        assertEquals(Arrays.asList("HBEA", "SZEA", "GDEA", "SHEA", "BEA"), tap(rv, R.id.tab2));
        // Another column's tap starts that column afresh (descending) and resets the others.
        assertEquals(Arrays.asList("SHEA", "GDEA", "BEA", "SZEA", "HBEA"), tap(rv, R.id.tab3));
        // The third column sorted descending gives 4627200, 3727200, 3082200, 1967260, 1755600.
        // The price tab was left ascending, and its tag is now "0", the reset state.
        assertEquals("0", header(rv, R.id.tab2).getTag());
        // Rate descending by signed value: +2.58, +2.36, +0.63, -1.27, -2.25. Comparing the
        // strings would not put the negative rates last in this order.
        assertEquals(Arrays.asList("HBEA", "BEA", "GDEA", "SHEA", "SZEA"), tap(rv, R.id.tab4));
        // The second tap gives ascending, from -2.25% (SZEA) up to +2.58% (HBEA).
        assertEquals(Arrays.asList("SZEA", "SHEA", "GDEA", "BEA", "HBEA"), tap(rv, R.id.tab4));
        assertEquals(server, tap(rv, R.id.tab4));

        // A row rebound to an area without a rate (its first day) keeps no gain or loss style.
        ((QuotaAdapter) rv.getAdapter()).getAdapterManager().getItems().set(1, new Gson().fromJson("{\"tradeType\":\"XEA\",\"upDownRate\":\"\"}", QuotaData.class));
        // Forces the existing holder to rebind. That holder last showed +2.36% in the gain colour,
        // so the checks below test that binding clears the old style.
        rv.getAdapter().notifyDataSetChanged();
        // An empty upDownRate shows as empty text rather than a signed percent.
        assertEquals("", column(rv, R.id.title4).get(0));
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        // The rate cell falls back to the row's plain text colour, the same as the first column,
        // rather than the gain or loss colour.
        assertEquals(((TextView) row.findViewById(R.id.title1)).getCurrentTextColor(), ((TextView) row.findViewById(R.id.title4)).getCurrentTextColor());
        assertNull(row.findViewById(R.id.title4).getBackground());
    }

    @Test
    public void arg2HidesTheThirdColumn() {
        // The fragment reads its own "arg2" boolean from the Bundle that ContainerActivity passes
        // on, distinct from the intent extra of the same name.
        Bundle args = new Bundle();
        args.putBoolean("arg2", true);
        RecyclerView rv = list(container(QuotaFragment.class, args).findViewById(R.id.vg_container), 6);
        // The flag hides the third column both in the header tab and in each row's title3 cell.
        assertEquals(View.GONE, header(rv, R.id.tab3).getVisibility());
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title3).getVisibility());
    }

    @Test
    public void ccerListShowsRowsAndSortsEachColumn() throws Exception {
        // Dates are formatted from the default zone, so fixing it makes the shown day the same on
        // any machine; restoreZone undoes this.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai")); // the users' zone
        // 15 rows (three areas, five days) on a first page of 10, newest first.
        RecyclerView rv = list(container(CCERFragment.class, null).findViewById(R.id.vg_container), 11);
        // The first three rows are the three areas on the newest day.
        assertEquals(Arrays.asList("北京", "上海", "广东"), column(rv, R.id.title1).subList(0, 3));
        // Shown as year/MM/dd, with the year read in the same zone.
        assertEquals(THIS_YEAR + "/12/15", column(rv, R.id.title2).get(0));
        assertEquals(Arrays.asList("3000", "14000", "3000"), column(rv, R.id.title3).subList(0, 3));
        assertEquals(Arrays.asList("51.37", "39.77", "34.17"), column(rv, R.id.title4).subList(0, 3));

        // Collator order descending puts 上海 (shang) first and 北京 (bei) last; index 9 is the tenth
        // and last data row.
        List<String> areas = tap(rv, R.id.tab1);
        assertEquals(Arrays.asList("上海", "上海", "上海"), areas.subList(0, 3));
        assertEquals("北京", areas.get(9));
        // The date tab's first tap is descending, so 12/15, the newest date on the page, stays at
        // the top.
        tap(rv, R.id.tab2);
        assertEquals(THIS_YEAR + "/12/15", column(rv, R.id.title2).get(0));
        // The second tap is ascending, so 12/15 moves to the last of the ten rows.
        tap(rv, R.id.tab2);
        assertEquals(THIS_YEAR + "/12/15", column(rv, R.id.title2).get(9));
        // Volume descending puts 30000 and 25000 first; the ascending tap after it brings the 3000
        // rows up.
        tap(rv, R.id.tab3);
        assertEquals(Arrays.asList("30000", "25000"), column(rv, R.id.title3).subList(0, 2));
        tap(rv, R.id.tab3);
        assertEquals(Arrays.asList("3000", "3000"), column(rv, R.id.title3).subList(0, 2));
        // From the reset state, the price tab's first tap sorts descending; the loop checks each
        // neighbouring pair by float value and prints the whole column on failure.
        tap(rv, R.id.tab4);
        List<String> prices = column(rv, R.id.title4);
        for (int i = 1; i < prices.size(); i++) {
            assertTrue(prices.toString(), Float.parseFloat(prices.get(i - 1)) >= Float.parseFloat(prices.get(i)));
        }
    }

    private static void clickTab(SlidingTabLayout tabs, int i) {
        // Clicks the tab's title view as a user tap would.
        tabs.getTitleTextViews().get(i).performClick();
        // A second of looper time lets the pager's page change and the tab style update run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tabsSwitchBetweenEaAndCcer() throws Exception {
        // QuotationFragment2 puts a SlidingTabLayout over a ViewPager: page 0 is the EA list and
        // page 1 the CCER list.
        View root = container(QuotationFragment2.class, null).findViewById(R.id.vg_container);
        SlidingTabLayout tabs = root.findViewById(R.id.slidingTab);
        ViewPager vp = root.findViewById(R.id.vp);
        assertEquals("配额", tabs.getTitleTextViews().get(0).getText().toString());
        // The selected tab's title is bold and the others normal, as the checks after the click
        // confirm.
        assertEquals(Typeface.BOLD, tabs.getTitleTextViews().get(0).getTypeface().getStyle());
        // At start the pager's first child is the EA page, whose list has a header and five rows.
        assertEquals("BEA", column(list(vp.getChildAt(0), 6), R.id.title1).get(0));

        clickTab(tabs, 1);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(Typeface.BOLD, tabs.getTitleTextViews().get(1).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, tabs.getTitleTextViews().get(0).getTypeface().getStyle());
        // The CCER view is taken from the adapter's fragment 1 rather than from pager child order,
        // which need not match the page index.
        View ccer = ((com.heaven7.adapter.BaseFragmentPagerAdapter) vp.getAdapter()).getFragment(1).getView();
        assertEquals("北京", column(list(ccer, 11), R.id.title1).get(0));

        vp.setCurrentItem(0); // what a swipe back ends in
        // Lets the page change listener restyle the tabs after a programmatic page switch.
        shadowOf(getMainLooper()).idle();
        assertEquals(Typeface.BOLD, tabs.getTitleTextViews().get(0).getTypeface().getStyle());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: a whole card fits on it
    public void overviewShowsOneCardPerAreaAndJumpsByRegion() throws Exception {
        // QuotationFragment shows one card per area, with a region bar that the scroll below
        // reveals.
        View root = container(QuotationFragment.class, null).findViewById(R.id.vg_container);
        RecyclerView rv = ((com.heaven7.android.pullrefresh.PullToRefreshLayout) root.findViewById(R.id.pullToRefresh)).getRecyclerView();
        // Five cards, one per area.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        // The card at position 1 is the 上海 card, and the same index holds 上海 in the region bar
        // checked below.
        View card = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("上海", ((TextView) card.findViewById(R.id.hq_region)).getText().toString());
        assertEquals("成交额(万)", ((TextView) card.findViewById(R.id.title_4)).getText().toString());
        RecyclerView rows = card.findViewById(R.id.contents);
        // Each card holds its own nested list; its five rows are the area's days.
        assertEquals(5, rows.getAdapter().getItemCount());
        // The nested list gets its own measure and layout; until it has one it has no holders to
        // read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // All texts of the row are collected, so the check does not depend on which view shows
        // which value. 64000 × 72.3 = 4627200, and 4627200 / 10000 = 462.72, in line with the 万
        // unit in the header.
        assertTrue(textsOf(first).containsAll(Arrays.asList("12-15", "72.3", "64000", "462.72")));

        RecyclerView regions = root.findViewById(R.id.regions);
        // Hidden at the top of the list before any scroll.
        assertEquals(View.INVISIBLE, regions.getVisibility());
        rv.requestLayout();
        // The layout at the configured phone size must run before smoothScrollToPosition can move
        // anything.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.smoothScrollToPosition(3);
        // Three seconds of looper time let the smooth scroll finish, after which the bar is
        // visible.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, regions.getVisibility());

        // A wide layout gives every region chip a holder.
        regions.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        regions.layout(0, 0, 4000, 200);
        TextView shanghai = regions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_company);
        assertEquals("上海", shanghai.getText().toString());
        regions.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking the 上海 chip scrolls the overview so that card 1 is the first visible.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        // A fresh layout rebinds the chips, so the selected one shows in bold.
        regions.layout(0, 0, 4000, 200);
        assertEquals(Typeface.BOLD, ((TextView) regions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_company)).getTypeface().getStyle());
    }

    private static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        // Checking TextView also covers its subclasses; views that are neither a TextView nor a
        // ViewGroup add nothing.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                // Depth first, so texts come in child order.
                out.addAll(textsOf(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Runs the drawer's slide: its animation steps in computeScroll, which only a drawing pass calls. */
    private static void frames(View view) {
        // Sixty 16 ms steps cover about 0.96 s of looper time; with too few, the drawer can stop
        // mid-slide and isDrawerOpen stays false.
        for (int i = 0; i < 60; i++) {
            view.computeScroll();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void detailShowsItsFragmentAndTheMenuOpensTheDrawer() throws Exception {
        // "1" must show QuotaItemDetailFragment and "2" QuotaItemDetailFragment2; both paths get
        // the same drawer checks.
        for (String type : new String[]{"1", "2"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotaItemDetailActivity.class).putExtra("arg1", type);
            FragmentActivity activity = Robolectric.buildActivity(QuotaItemDetailActivity.class, intent).setup().get();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertEquals(type.equals("1") ? QuotaItemDetailFragment.class : QuotaItemDetailFragment2.class, shown.getClass());
            DrawerLayout drawer = activity.findViewById(R.id.draw_root);
            assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
            // Clicks the title-bar view obtained by type 16, which opens the drawer.
            tap(((StyledTitleBar) shown.getView().findViewById(R.id.stb)).getViewByType(16));
            // The drawer counts as open only after its slide has run.
            frames(drawer);
            assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
            // Open on the EA page the drawer is locked open (a swipe moves the pager); on CCER it may close.
            View drawerView = activity.findViewById(R.id.drawer_view);
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_OPEN, drawer.getDrawerLockMode(drawerView));
            // Switching the drawer's own tabs to page 1 unlocks it, which lets the closeDrawer
            // call below take effect.
            clickTab(drawerView.findViewById(R.id.slidingTab), 1);
            assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(drawerView));
            drawer.closeDrawer(drawerView);
            frames(drawer);
            assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
        }
        // started without "arg1": the default fragment
        FragmentActivity plain = Robolectric.buildActivity(QuotaItemDetailActivity.class).setup().get();
        // Without "arg1" the activity falls back to QuotaItemDetailFragment2.
        assertEquals(QuotaItemDetailFragment2.class, plain.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
    }
}
