/*
 * Tests the lists reached from the Mine tab: collections, likes, history and follows. Each test
 * logs in, records entries on the StubServer through the app's own API with post, then opens the
 * screens and compares the titles their RecyclerViews show; row, text, tab and startHome come from
 * NewsTest. A logged-out run checks that the list rows answer with the login tip. A reload test
 * stops and restarts CollectActivity and HistoryActivity around new posts.
 */
package com.zalderix.carbon_android.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heaven7.android.pullrefresh.PullToRefreshLayout;
import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.ContainerActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.home.HomeActivity;
import com.zalderix.common.network.HttpMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalderix.carbon_android.home.NewsTest.row;
import static com.zalderix.carbon_android.home.NewsTest.startHome;
import static com.zalderix.carbon_android.home.NewsTest.tab;
import static com.zalderix.carbon_android.home.NewsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collections, likes, history and follows. */
public class MyListsTest extends AppTestBase {

    /**
     * Sends the id as both articleId and id with operation 1 and blocks for the reply, so the
     * server holds the entry before any screen loads; the JSON is built by concatenation, so an id
     * with a quote would break it.
     */
    private static void post(String path, String id) {
        HttpMethods.getInstance().mApi.postBody("api/app/headline/" + path,
                "{\"articleId\":\"" + id + "\",\"id\":\"" + id + "\",\"operation\":\"1\"}").blockingFirst();
    }

    /** Opens home and its Mine tab; returns the grid of my lists. */
    private static RecyclerView mineGrid(HomeActivity home) {
        home.findViewById(android.R.id.tabs);
        ((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        // Waits until the Mine tab's grid is inflated; in the tests row 0 is follows and rows 1 to
        // 3 are the three lists.
        AppTestBase.waitFor(() -> home.findViewById(R.id.list_mime_content) != null);
        return home.findViewById(R.id.list_mime_content);
    }

    /**
     * Reads message_content from every adapter item of the screen's pull-to-refresh list, in
     * adapter order.
     */
    private static List<String> titles(Activity a) {
        RecyclerView rv = ((PullToRefreshLayout) a.findViewById(R.id.pullToRefresh)).getRecyclerView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(text(row(rv, i), R.id.message_content));
        }
        return out;
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals s; contentEquals
     * compares against any CharSequence the view holds.
     */
    private static boolean shows(View v, String s) {
        if (v instanceof TextView) {
            return s.contentEquals(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void myListsFromMineGrid() throws Exception {
        loginAs("13700010007");
        post("collect/add", "101");
        post("collect/add", "104");
        post("like/add", "110");
        post("like/add", "103");
        post("history/add", "105");
        post("history/add", "109");
        HomeActivity home = startHome();
        RecyclerView grid = mineGrid(home);
        // Each entry holds the screen title, the request path passed as arg2, and the two item
        // titles in shown order; grid rows 1 to 3 map to these entries in turn.
        String[][] expect = {{"我的收藏", "api/app/headline/collect/list", "CCER重启后的首批项目", "全国碳市场本周成交量回升"},
                {"我的点赞", "api/app/headline/like/list", "光伏电站碳减排量核证流程", "地方碳市场价格对比"},
                {"浏览历史", "api/app/headline/history/list", "风电项目现场直击", "一分钟看懂碳排放核算"}};
        for (int i = 0; i < 3; i++) {
            row(grid, i + 1).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(expect[i][0], intent.getStringExtra("arg1"));
            assertEquals(expect[i][1], intent.getStringExtra("arg2"));
            MessageActivity list = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
            // Waits until both posted entries are in the adapter before comparing titles.
            waitFor(() -> list.mPullLayout.getRecyclerView().getAdapter().getItemCount() == 2);
            assertTrue(shows(list.findViewById(R.id.stb), expect[i][0]));
            assertEquals(Arrays.asList(expect[i][2], expect[i][3]), titles(list));
        }
    }

    @Test
    public void oldMineTabOpensCollectAndHistoryLists() throws Exception {
        loginAs("13700010011");
        Activity host = Robolectric.buildActivity(ContainerActivity.class,
                new Intent().putExtra("arg1", MineTabFragment.class.getName())).setup().get();
        waitFor(() -> true);
        // The click listener sits on the item's first child, so that child is tapped.
        tap(((ViewGroup) host.findViewById(R.id.collect_item)).getChildAt(0));
        assertEquals(CollectActivity.class.getName(), nextClass(host));
        tap(((ViewGroup) host.findViewById(R.id.history_item)).getChildAt(0));
        assertEquals(HistoryActivity.class.getName(), nextClass(host));
    }

    @Test
    public void followsItemSwitchesHomeToFollowColumn() throws Exception {
        loginAs("13700010008");
        HomeActivity home = startHome();
        // Home opens on pager item 1; the follows row must move it to item 0 and to host tab 0
        // without starting a screen.
        assertEquals(1, tab(home).mVp.getCurrentItem());
        RecyclerView grid = mineGrid(home);
        row(grid, 0).performClick();
        waitFor(() -> true);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, ((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertEquals(0, tab(home).mVp.getCurrentItem());
    }

    @Test
    public void loggedOutListsAskForLogin() throws Exception {
        HomeActivity home = startHome();
        RecyclerView grid = mineGrid(home);
        for (int i = 1; i <= 3; i++) {
            // Each of the three list rows must answer with the login tip instead of opening its
            // list.
            assertLoginTip(row(grid, i));
        }
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void collectAndHistoryScreensReloadOnReturn() throws Exception {
        loginAs("13700010009");
        post("collect/add", "102");
        post("history/add", "103");
        ActivityController<CollectActivity> collect = Robolectric.buildActivity(CollectActivity.class).setup();
        ActivityController<HistoryActivity> history = Robolectric.buildActivity(HistoryActivity.class).setup();
        // Both screens load on setup; each must show only the one entry posted for it.
        waitFor(() -> titles(collect.get()).equals(Arrays.asList("配额分配方案征求意见"))
                && titles(history.get()).equals(Arrays.asList("光伏电站碳减排量核证流程")));
        assertTrue(shows(collect.get().findViewById(R.id.stb), "我的收藏"));
        assertTrue(shows(history.get().findViewById(R.id.stb), "浏览历史"));
        // changed while another screen was in front: shown on return, newest first
        collect.pause().stop();
        history.pause().stop();
        post("collect/add", "120");
        post("history/add", "120");
        // restart().resume() runs onRestart, onStart and onResume; the new entry 120 must appear
        // first in both lists.
        collect.restart().resume();
        history.restart().resume();
        waitFor(() -> titles(collect.get()).equals(Arrays.asList("月度碳市场综述", "配额分配方案征求意见"))
                && titles(history.get()).equals(Arrays.asList("月度碳市场综述", "光伏电站碳减排量核证流程")));
    }
}
