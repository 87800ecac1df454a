/*
 * Robolectric tests of the column-management screen that the headline tab's icon opens.
 * openClassify logs in with a given phone number and starts home through NewsTest's startHome. It
 * then taps the icon, checks the recorded intent, and builds ClassifyTabActivity from that intent
 * itself. It keeps the home activity in a field, so tests can inspect that same pager after the
 * column screen finishes. The tests cover moving columns between the two lists and saving them,
 * jumping to a tapped column, and the login prompt shown when logged out.
 */
package com.zalderix.carbon_android.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.common.network.HttpMethods;

import org.heaven7.core.view.SlidingTabLayout;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalderix.carbon_android.home.NewsTest.list;
import static com.zalderix.carbon_android.home.NewsTest.row;
import static com.zalderix.carbon_android.home.NewsTest.startHome;
import static com.zalderix.carbon_android.home.NewsTest.tab;
import static com.zalderix.carbon_android.home.NewsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage my columns. */
public class ClassifyTabTest extends AppTestBase {

    /**
     * Set by openClassify and read after the column screen finishes, to check the pager of the
     * activity that launched it.
     */
    private HomeActivity home;

    /** Logs in as a new user, opens home and the column screen from its icon. */
    private ClassifyTabActivity openClassify(String phone) throws Exception {
        loginAs(phone);
        home = startHome();
        tap(home.findViewById(R.id.classify_tab));
        // The shadow only records the started activity, so the test must build ClassifyTabActivity
        // itself from this intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassifyTabActivity.class.getName(), intent.getComponent().getClassName());
        ClassifyTabActivity classify = Robolectric.buildActivity(ClassifyTabActivity.class, intent).setup().get();
        RecyclerView more = classify.findViewById(R.id.rv_more);
        // Waits until the three spare columns are loaded, because the name assertions in the tests
        // read both lists straight away.
        waitFor(() -> more.getAdapter().getItemCount() == 3);
        return classify;
    }

    /**
     * Collects each row's tv_name in adapter order; row() lays the list out first so every
     * position has a holder.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(text(row(rv, i), R.id.tv_name));
        }
        return out;
    }

    @Test
    public void editAndSaveColumns() throws Exception {
        ClassifyTabActivity classify = openClassify("13700010002");
        RecyclerView mine = classify.findViewById(R.id.rv_mine), more = classify.findViewById(R.id.rv_more);
        Button save = classify.findViewById(R.id.btn_save);
        assertEquals(Arrays.asList("关注", "推荐", "要闻", "政策", "行情"), names(mine));
        assertEquals(Arrays.asList("视频", "技术", "国际"), names(more));
        // Tapping a spare column appends it to my columns: 视频 ends up last in the list checked
        // below.
        row(more, 0).performClick();
        waitFor(() -> true);
        assertEquals("保存", save.getText().toString());
        // Tapping my first column moves it to the end of the spare list. Mine goes from 关注…行情,视频
        // to 推荐…行情,视频, and more goes from 技术,国际 to 技术,国际,关注.
        row(mine, 0).performClick();
        waitFor(() -> true);
        assertEquals(Arrays.asList("推荐", "要闻", "政策", "行情", "视频"), names(mine));
        assertEquals(Arrays.asList("技术", "国际", "关注"), names(more));
        save.performClick();
        waitFor(classify::isFinishing);
        // Reads the saved set back from the server, so the check covers what was persisted and not
        // just what the screen shows.
        String saved = HttpMethods.getInstance().mApi.postBody("api/app/headline/listUserColumn", "{}").blockingFirst();
        assertTrue(saved, saved.indexOf("推荐") < saved.indexOf("视频") && !saved.contains("关注"));
        // the home pager is rebuilt with the new set, each page showing its own column
        HomeTabFragment tab = tab(home);
        assertEquals(5, tab.mAdapter.getCount());
        assertEquals("视频", tab.mAdapter.getPageTitle(4).toString());
        List<TextView> strip = ((SlidingTabLayout) tab.getView().findViewById(R.id.slidingTab)).getTitleTextViews();
        assertEquals(5, strip.size());
        assertEquals("视频", strip.get(4).getText().toString());
        // Page 0 is now 推荐, with its 8-item feed whose pinned row comes first. Page 4 is 视频, with
        // 5 items.
        waitFor(() -> tab.mAdapter.getFragment(0) != null && list(tab, 0).getAdapter().getItemCount() == 8);
        assertEquals("配额分配方案征求意见", text(row(list(tab, 0), 0), R.id.message_content));
        waitFor(() -> tab.mAdapter.getFragment(4) != null && list(tab, 4).getAdapter().getItemCount() == 5);
        assertEquals("一分钟看懂碳排放核算", text(row(list(tab, 4), 0), R.id.message_content));
    }

    @Test
    public void tapOnMyColumnJumpsToIt() throws Exception {
        ClassifyTabActivity classify = openClassify("13700010003");
        // Row 3 of my columns is 政策. Tapping it closes the screen and moves the home pager to
        // index 3.
        row(classify.findViewById(R.id.rv_mine), 3).performClick();
        waitFor(classify::isFinishing);
        assertEquals(3, tab(home).mVp.getCurrentItem());
    }

    @Test
    public void loggedOutIconAsksForLogin() throws Exception {
        HomeActivity home = startHome();
        tap(home.findViewById(R.id.classify_tab));
        // When logged out, the icon starts no activity and shows the 请先登录 dialog instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请先登录", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
    }
}
