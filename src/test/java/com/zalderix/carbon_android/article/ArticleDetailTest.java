package com.zalderix.carbon_android.article;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.webview.WebViewFragment;
import com.zalderix.common.network.HttpMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 open an article; like, collect, share. */
public class ArticleDetailTest extends AppTestBase {

    private ArticleDetailActivity open(String id) {
        Intent intent = new Intent().putExtra("arg5", id);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    private static int icon(ArticleDetailActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.content_tip)).getText().toString();
    }

    private static String detail(String id) {
        return HttpMethods.getInstance().mApi.postBody("api/app/headline/article/detail", "{\"id\":\"" + id + "\"}").blockingFirst();
    }

    @Test
    public void likeAndCollectArticle() throws Exception {
        loginAs("13700010004");
        ArticleDetailActivity a = open("106");
        waitFor(() -> icon(a, R.id.like_img) == R.drawable.icon_tab_article_pra_nor
                && icon(a, R.id.collect_img) == R.drawable.icon_tab_article_col_nor);
        WebViewFragment web = (WebViewFragment) a.getSupportFragmentManager().findFragmentById(R.id.web_fl);
        assertEquals(Servers.URL_DETAIL_H5 + "106", shadowOf(web.getmWebView()).getLastLoadedUrl());
        a.findViewById(R.id.like_img).performClick();
        waitFor(() -> icon(a, R.id.like_img) == R.drawable.icon_tab_article_pra_press);
        assertEquals("点赞成功", toast());
        a.findViewById(R.id.collect_img).performClick();
        waitFor(() -> icon(a, R.id.collect_img) == R.drawable.icon_tab_article_col_press);
        assertEquals("收藏成功", toast());
        assertTrue(detail("106").contains("\"collect\":true,\"like\":true"));
        // a second tap cancels, on the server too
        a.findViewById(R.id.like_img).performClick();
        waitFor(() -> icon(a, R.id.like_img) == R.drawable.icon_tab_article_pra_nor);
        assertEquals("已取消点赞", toast());
        a.findViewById(R.id.collect_img).performClick();
        waitFor(() -> icon(a, R.id.collect_img) == R.drawable.icon_tab_article_col_nor);
        assertEquals("已取消收藏", toast());
        assertTrue(detail("106").contains("\"collect\":false,\"like\":false"));
        // state stored on the server shows when the article is opened again
        a.findViewById(R.id.collect_img).performClick();
        waitFor(() -> icon(a, R.id.collect_img) == R.drawable.icon_tab_article_col_press);
        ArticleDetailActivity again = open("106");
        waitFor(() -> icon(again, R.id.collect_img) == R.drawable.icon_tab_article_col_press);
        assertEquals(R.drawable.icon_tab_article_pra_nor, icon(again, R.id.like_img));
    }

    @Test
    public void loggedOutLikeAndCollectAskForLogin() {
        ArticleDetailActivity a = open("101");
        waitFor(() -> true);
        for (int id : new int[]{R.id.like_img, R.id.collect_img}) {
            ShadowDialog.reset();
            a.findViewById(id).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("请先登录", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
            dialog.findViewById(R.id.tv_cancel).performClick();
            waitFor(() -> !dialog.isShowing());
        }
        assertEquals(R.drawable.icon_tab_article_pra_nor, icon(a, R.id.like_img));
        assertTrue(toast() == null);
    }

    @Test
    public void shareMenuOffersWeChatAndCloses() {
        ArticleDetailActivity a = open("101");
        waitFor(() -> true);
        a.findViewById(R.id.share_img).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ViewGroup items = menu.findViewById(R.id.vg_menus);
        assertEquals(2, items.getChildCount());
        assertEquals("分享给微信好友", ((TextView) items.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
        assertEquals("分享到朋友圈", ((TextView) items.getChildAt(1).findViewById(R.id.tv_item)).getText().toString());
        // no WeChat here: the share is refused, the menu closes, the page stays
        items.getChildAt(0).performClick();
        waitFor(() -> true);
        assertFalse(menu.isShowing());
        assertFalse(a.isFinishing());
    }
}
