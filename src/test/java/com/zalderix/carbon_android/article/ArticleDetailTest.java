/*
 * Opens ArticleDetailActivity for an article id and checks its like and collect buttons against
 * the shared StubServer. Icons are compared by drawable resource id, and detail() reads the
 * article's flags from the server through the app's client. Each logged-in test uses its own user,
 * since the server keeps state across tests.
 */
package com.zalderix.carbon_android.article;

import android.content.Intent;
import android.widget.ImageView;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.webview.WebViewFragment;
import com.zalderix.common.network.HttpMethods;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Open an article; like, collect, share. */
public class ArticleDetailTest extends AppTestBase {

    private ArticleDetailActivity open(String id) {
        // The page reads the article id from the arg5 extra.
        Intent intent = new Intent().putExtra("arg5", id);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    private static int icon(ArticleDetailActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String detail(String id) {
        // Blocks on the app's client, under its current login, and returns the raw JSON text.
        return HttpMethods.getInstance().mApi.postBody("api/app/headline/article/detail", "{\"id\":\"" + id + "\"}").blockingFirst();
    }

    @Test
    public void likeAndCollectArticle() throws Exception {
        loginAs("13700010004");
        ArticleDetailActivity a = open("106");
        // Waiting for both normal icons lets the page's own detail answer arrive before any click.
        waitFor(() -> icon(a, R.id.like_img) == R.drawable.icon_tab_article_pra_nor
                && icon(a, R.id.collect_img) == R.drawable.icon_tab_article_col_nor);
        WebViewFragment web = (WebViewFragment) a.getSupportFragmentManager().findFragmentById(R.id.web_fl);
        // The web fragment loads the H5 detail page, whose address is that base plus the id.
        assertEquals(Servers.URL_DETAIL_H5 + "106", shadowOf(web.getWebView()).getLastLoadedUrl());
        a.findViewById(R.id.like_img).performClick();
        waitFor(() -> icon(a, R.id.like_img) == R.drawable.icon_tab_article_pra_press);
        assertEquals("点赞成功", toastText());
        a.findViewById(R.id.collect_img).performClick();
        waitFor(() -> icon(a, R.id.collect_img) == R.drawable.icon_tab_article_col_press);
        assertEquals("收藏成功", toastText());
        // A plain text match, so it depends on the server writing collect before like, with no
        // spaces.
        assertTrue(detail("106").contains("\"collect\":true,\"like\":true"));
        // a second tap cancels, on the server too
        a.findViewById(R.id.like_img).performClick();
        waitFor(() -> icon(a, R.id.like_img) == R.drawable.icon_tab_article_pra_nor);
        assertEquals("已取消点赞", toastText());
        a.findViewById(R.id.collect_img).performClick();
        waitFor(() -> icon(a, R.id.collect_img) == R.drawable.icon_tab_article_col_nor);
        assertEquals("已取消收藏", toastText());
        assertTrue(detail("106").contains("\"collect\":false,\"like\":false"));
        // state stored on the server shows when the article is opened again
        a.findViewById(R.id.collect_img).performClick();
        waitFor(() -> icon(a, R.id.collect_img) == R.drawable.icon_tab_article_col_press);
        // A fresh page gets the collected state from the server alone, while like stays normal.
        ArticleDetailActivity again = open("106");
        waitFor(() -> icon(again, R.id.collect_img) == R.drawable.icon_tab_article_col_press);
        assertEquals(R.drawable.icon_tab_article_pra_nor, icon(again, R.id.like_img));
    }

    @Test
    public void likeTappedBeforeTheDetailArrives() throws Exception {
        loginAs("13700010010");
        List<Runnable> held = new ArrayList<>(); // the app's requests, sent when the test lets them
        // Holds the app's requests in a list until the loop below runs them on the test thread;
        // IO_PENDING never counts them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(held::add));
        ArticleDetailActivity a = open("107");
        tap(a.findViewById(R.id.like_img));
        // An index loop, as running a task can add more requests to the list.
        for (int i = 0; i < held.size(); i++) {
            held.get(i).run();
        }
        waitFor(() -> "点赞成功".equals(toastText()));
        // The like sticks although it was tapped before the detail request ran.
        assertEquals(R.drawable.icon_tab_article_pra_press, icon(a, R.id.like_img));
    }

    @Test
    public void loggedOutLikeAndCollectAskForLogin() {
        ArticleDetailActivity a = open("101");
        // An always-true condition just idles until the page's own requests are answered.
        waitFor(() -> true);
        for (int id : new int[]{R.id.like_img, R.id.collect_img}) {
            assertLoginTip(a.findViewById(id));
        }
        assertEquals(R.drawable.icon_tab_article_pra_nor, icon(a, R.id.like_img));
        // Cancelling the tip shows no toast for either button.
        assertTrue(toastText() == null);
    }
}
