/*
 * Tests the headline tab's column pager and its news feeds, and provides static helpers that
 * ClassifyTabTest imports. startHome fetches the user's columns from the server, parses them and
 * stores them in DataManager, then builds HomeActivity. tab finds the fragment tagged 头条, list
 * gets a page's RecyclerView from its NewsFragment, row forces a layout so a holder exists for a
 * position, and text reads a TextView in a row. The tests cover column titles and feed order, the
 * follow column's login prompt, paging and refresh of the follow feed, and the video row.
 */
package com.zalderix.carbon_android.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.article.ArticleDetailActivity;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.video.CustomPlayer;
import com.zalderix.carbon_android.home.bean.ResColumn;
import com.zalderix.carbon_android.login.LoginActivity;
import com.zalderix.carbon_android.quotation.QuotationFragment2;
import com.zalderix.carbon_android.video.VideoListActivity;
import com.zalderix.common.network.HttpFunc;
import com.zalderix.common.network.HttpMethods;
import com.zalderix.common.network.HttpResult;

import org.heaven7.core.view.SlidingTabLayout;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse news by column, the video row of the feed. */
public class NewsTest extends AppTestBase {

    /** Stores the user's columns as the splash screen does, then opens home (agreement given). */
    public static HomeActivity startHome() throws Exception {
        DataManager.setAgree(true);
        // The TypeToken keeps the generic type HttpResult<List<ResColumn>> at runtime, so HttpFunc
        // can turn the raw response string into the column list. blockingFirst waits for the
        // reply.
        DataManager.setColumn(new HttpFunc<List<ResColumn>>(new TypeToken<HttpResult<List<ResColumn>>>() {
        }.getType()).apply(HttpMethods.getInstance().mApi.postBody("api/app/headline/listUserColumn", "{}").blockingFirst()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> true);
        return home;
    }

    public static HomeTabFragment tab(HomeActivity home) {
        // 头条 is the tag of the first bottom tab's fragment.
        return (HomeTabFragment) home.getSupportFragmentManager().findFragmentByTag("头条");
    }

    static RecyclerView list(HomeTabFragment tab, int page) {
        // Returns null-backed results until the pager has created the page, and the page must hold
        // a NewsFragment. With the default columns, page 4 is QuotationFragment2, so the cast
        // would fail there.
        return ((NewsFragment) tab.mAdapter.getFragment(page)).getPullToRefreshLayout().getRecyclerView();
    }

    /** The row at position i, laid out. */
    public static View row(RecyclerView rv, int i) {
        // Exact sizes of 1080×50000 make the list tall enough to lay out every row, so the holder
        // lookup finds any loaded position. The measure is repeated on each call because the data
        // may have changed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 50000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void browseColumn() throws Exception {
        HomeTabFragment tab = tab(startHome());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tab.mAdapter.getCount(); i++) {
            titles.add(tab.mAdapter.getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("关注", "推荐", "要闻", "政策", "行情"), titles);
        // The pager opens on 推荐 at index 1, not on the first column 关注.
        assertEquals(1, tab.mVp.getCurrentItem());
        // The 行情 page is a quotation screen, not a news list.
        assertTrue(tab.mAdapter.getFragment(4) instanceof QuotationFragment2);
        RecyclerView rv = list(tab, 1);
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        // pinned first, then newest first; the row layout follows articleType
        String[] expect = {"配额分配方案征求意见", "碳中和路线图发布", "全国碳市场本周成交量回升", "CCER重启后的首批项目",
                "一分钟看懂碳排放核算", "节能改造案例：水泥厂", "碳资产管理入门", "月度碳市场综述"};
        // Each row's view type is its layout id, so the expected types are layout resources.
        int[] layouts = {R.layout.item_headlines_message00, R.layout.item_headlines_message11, R.layout.item_headlines_message11,
                R.layout.item_headlines_message13, R.layout.item_headlines_message21, R.layout.item_headlines_message12,
                R.layout.item_headlines_message21, R.layout.item_headlines_message11};
        for (int i = 0; i < 8; i++) {
            View row = row(rv, i);
            assertEquals(expect[i], text(row, R.id.message_content));
            assertEquals(layouts[i], rv.getAdapter().getItemViewType(i));
            // Only the first two rows are pinned, so only they show the top mask.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.message_top_mask).getVisibility());
            assertTrue(text(row, R.id.message_publisher_time).endsWith("发布"));
        }
        assertEquals("政策速递", text(row(rv, 0), R.id.message_publisher));
        assertEquals("碳市观察", text(row(rv, 2), R.id.message_publisher));
        // a pinned row recycled for an unpinned one of the same layout drops the mark
        RecyclerView.ViewHolder pinned = rv.findViewHolderForAdapterPosition(1);
        // Rows 1 and 2 share the message11 layout, so binding position 2 into row 1's holder is a
        // valid reuse.
        rv.getAdapter().bindViewHolder(pinned, 2);
        assertEquals(View.GONE, pinned.itemView.findViewById(R.id.message_top_mask).getVisibility());
        // the selected column's title is 25 sp, the others 16 sp
        tab.mVp.setCurrentItem(2);
        waitFor(() -> true);
        List<TextView> tabs = ((SlidingTabLayout) tab.getView().findViewById(R.id.slidingTab)).getTitleTextViews();
        // getTextSize is in pixels; dividing by scaledDensity gives sp, compared within 0.01.
        float sp = tab.getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 2 ? 25 : 16, tabs.get(i).getTextSize() / sp, 0.01);
        }
    }

    @Test
    public void loginColumnAsksForLoginWhileLoggedOut() throws Exception {
        HomeActivity home = startHome();
        // Page 0 is the follow column. When logged out, its overlap view asks for login and its
        // list stays empty.
        NewsFragment follow = (NewsFragment) tab(home).mAdapter.getFragment(0);
        View overlap = follow.getPullToRefreshLayout().getWholeOverlapView();
        TextView notice = overlap.findViewById(R.id.tv_notice);
        TextView toLogin = overlap.findViewById(R.id.tv_reload);
        assertEquals("请先登录", notice.getText().toString());
        assertEquals("去登录", toLogin.getText().toString());
        assertEquals(0, follow.getPullToRefreshLayout().getRecyclerView().getAdapter().getItemCount());
        toLogin.performClick();
        assertEquals(LoginActivity.class.getName(), nextClass(home));
    }

    @Test
    public void followFeedLoadsPageByPageAndRefreshes() throws Exception {
        String phone = "13700010001";
        loginAs(phone);
        // Following authors a1 and a3 before home starts gives the follow feed its content.
        for (String author : new String[]{"a1", "a3"}) {
            HttpMethods.getInstance().mApi.postBody("api/app/headline/attention/add",
                    "{\"authorId\":\"" + author + "\",\"operation\":\"1\"}").blockingFirst();
        }
        NewsFragment follow = (NewsFragment) tab(startHome()).mAdapter.getFragment(0);
        RecyclerView rv = follow.getPullToRefreshLayout().getRecyclerView();
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("全国碳市场本周成交量回升", text(row(rv, 0), R.id.message_content));
        // scrolling to the end loads the second page (one more), then nothing is left
        rv.layout(0, 0, 1080, 800);
        rv.scrollBy(0, 50000);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("月度碳市场综述", text(row(rv, 10), R.id.message_content));
        rv.layout(0, 0, 1080, 800);
        rv.scrollBy(0, 50000);
        waitFor(() -> true);
        // A further scroll to the end loads nothing, so the count stays at 11.
        assertEquals(11, rv.getAdapter().getItemCount());
        // pulling down reloads the first page in place of the list
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(follow.getPullToRefreshLayout().getSwipeRefreshLayout())).onRefresh();
        // Returning to 10 shows the first page replaced the list rather than being appended to it.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void videoRowShowsCoverAndOpensVideoList() throws Exception {
        HomeActivity home = startHome();
        RecyclerView rv = list(tab(home), 1);
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        // Row 4 uses the video layout; the player carries the video's URL and a cover image.
        CustomPlayer player = row(rv, 4).findViewById(R.id.message_video);
        assertNotNull(player.getThumbImageView());
        assertEquals("https://video.example/105.mp4", player.getUrl());
        // The start button opens VideoListActivity with the video id "105" in "arg1".
        tap(player.getStartButton());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("105", intent.getStringExtra("arg1"));
        // other rows open the article
        tap(row(rv, 2));
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The article id travels in "arg5".
        assertEquals("101", intent.getStringExtra("arg5"));
    }
}
