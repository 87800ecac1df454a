/*
 * Opens VideoListActivity at an article id and uses playing to wait until GSY's current player is
 * the one inside a given page and is in the playing state; every test waits this way before
 * reading a page's texts or icons. Server-side results are checked by posting straight to the
 * headline API through HttpMethods' blocking call, such as the watch history or an article's
 * flags. One test writes its own data file with extra videos, starts a second StubServer on it and
 * points the app at it, then points back at the shared server.
 */
package com.zalderix.carbon_android.video;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.common.network.HttpMethods;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.zalderix.carbon_android.home.NewsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watch short videos. */
public class VideoListTest extends AppTestBase {

    /**
     * Reassigned by each open, so after a second open in one test, rv and playing refer to the
     * newest activity.
     */
    private RecyclerView rv;

    private VideoListActivity open(String id) {
        // "arg1" carries the article id the pager starts at.
        VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class, new Intent().putExtra("arg1", id)).setup().get();
        rv = ((PullToRefreshLayout) a.findViewById(R.id.pullToRefresh)).getRecyclerView();
        return a;
    }

    /** The item view of page i, once it is the player that plays. */
    private View playing(int i) {
        // findViewByPosition is null until the page is laid out. The player is compared by
        // identity with the page's custom_video view, so a different page playing does not satisfy
        // the wait.
        waitFor(() -> {
            View v = rv.getLayoutManager().findViewByPosition(i);
            return v != null && StandardGSYVideoPlayer.getCurrentPlayer() == v.findViewById(R.id.custom_video)
                    && StandardGSYVideoPlayer.getCurrentPlayer().getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING;
        });
        // Looked up again once the wait has passed.
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private static String post(String path, String body) {
        // blockingFirst holds the test thread until the first response arrives, so the returned
        // body is the server's current state.
        return HttpMethods.getInstance().mApi.postBody("api/app/headline/" + path, body).blockingFirst();
    }

    private static int icon(View page, int id) {
        // Robolectric's drawable shadow gives the resource id the image was loaded from, so icons
        // can be compared with R.drawable ids.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int num(View page, int id) {
        // Throws NumberFormatException when the count text is not an integer.
        return Integer.parseInt(text(page, id));
    }

    @Test
    public void watchVideosPageByPage() throws Exception {
        // Logged in, so watching is recorded in this user's history.
        loginAs("13700010005");
        open("105");
        View page = playing(0);
        assertEquals("一分钟看懂碳排放核算", text(page, R.id.video_content));
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        // The server's history gains "105" once the first clip plays.
        waitFor(() -> post("history/list", "{}").contains("\"105\""));
        // the clip loops on completion
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(12));
        // After 12 s of looper time page 0 still plays, which shows the clip restarts on
        // completion.
        playing(0);
        // swiping up selects the next video, which plays and is recorded
        rv.smoothScrollBy(0, rv.getHeight());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("风电项目现场直击", text(playing(1), R.id.video_content));
        // The regex requires "109" before "105", so the latest watched comes first in the history.
        waitFor(() -> post("history/list", "{}").matches(".*\"109\".*\"105\".*"));
    }

    @Test
    public void pagerReachesEveryLaterVideoOnce() throws Exception {
        // the stand-in's data with 14 more videos, each older than the one before
        JsonObject db = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        // The articles array is changed in place and the whole object written out below.
        JsonArray articles = db.getAsJsonArray("articles");
        // If no article has id "119", the first article is used as the template.
        JsonObject oldest = articles.get(0).getAsJsonObject();
        for (JsonElement a : articles) {
            if ("119".equals(a.getAsJsonObject().get("id").getAsString())) {
                oldest = a.getAsJsonObject();
            }
        }
        List<String> later = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            JsonObject v = oldest.deepCopy();
            v.addProperty("id", "v" + i);
            v.addProperty("title", "视频" + i);
            // Each copy is i minutes older than 119, so v1 is the newest of the extras and v14 the
            // oldest, which fixes the order the pager must show them in.
            v.addProperty("releaseTime", oldest.get("releaseTime").getAsLong() - i * 60000L);
            articles.add(v);
            later.add("视频" + i);
        }
        Path data = Files.createTempFile("data", ".json");
        Files.writeString(data, db.toString());
        StubServer own = StubServer.start(0, data.toString());
        // Points the app at the new server; the finally block restores the shared one even if an
        // assertion fails.
        pointAt(own.baseUrl());
        try {
            open("119");
            playing(0);
            List<String> seen = new ArrayList<>();
            // Fourteen single-page swipes, and each page has to play before its title is recorded.
            for (int i = 1; i <= 14; i++) {
                rv.smoothScrollBy(0, rv.getHeight());
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
                seen.add(text(playing(i), R.id.video_content));
            }
            // Each extra video is seen exactly once and in release order.
            assertEquals(later, seen);
            waitFor(() -> true);
            // 15 items, 119 and the 14 extras, with no duplicates added by further page loads.
            assertEquals(15, rv.getAdapter().getItemCount());
        } finally {
            pointAt(server.baseUrl());
            own.stop();
        }
    }

    @Test
    public void likeCollectFollow() throws Exception {
        loginAs("13700010006");
        open("109");
        View page = playing(0);
        // Both counts are read before any tap, as the baseline for the increments and the undo.
        int likes = num(page, R.id.like_num), collects = num(page, R.id.collect_num);
        tap(page.findViewById(R.id.like_img));
        // One tap adds exactly one like, and the icon switches to the pressed one.
        waitFor(() -> num(page, R.id.like_num) == likes + 1);
        assertEquals(R.drawable.icon_tab_article_pra_press, icon(page, R.id.like_img));
        tap(page.findViewById(R.id.collect_img));
        waitFor(() -> num(page, R.id.collect_num) == collects + 1);
        assertEquals(R.drawable.icon_tab_vio_col_press, icon(page, R.id.collect_img));
        tap(page.findViewById(R.id.attention_img));
        waitFor(() -> icon(page, R.id.attention_img) == R.drawable.icon_video_attentioned);
        // The server's detail for 109 shows all three flags set.
        assertTrue(post("article/detail", "{\"id\":\"109\"}").contains("\"collect\":true,\"like\":true,\"attention\":true"));
        // A second tap on like undoes it, both in the count and on the server.
        tap(page.findViewById(R.id.like_img));
        waitFor(() -> num(page, R.id.like_num) == likes);
        assertEquals(R.drawable.icon_tab_vio_pra_nor, icon(page, R.id.like_img));
        assertTrue(post("article/detail", "{\"id\":\"109\"}").contains("\"like\":false"));
        // opened again it shows the collect; cancelled and swiped on at once, the cancel shows on it
        open("109");
        // A new activity, so this page is read from fresh data and shows the collect made earlier.
        View again = playing(0);
        assertEquals(R.drawable.icon_tab_vio_col_press, icon(again, R.id.collect_img));
        tap(again.findViewById(R.id.collect_img));
        // Scrolled at once, without waiting for the cancel's response, which must still update the
        // page it was made on.
        rv.scrollBy(0, rv.getHeight());
        waitFor(() -> num(again, R.id.collect_num) == collects);
        assertEquals(R.drawable.icon_tab_vio_col_nor, icon(again, R.id.collect_img));
    }

    @Test
    public void loggedOutActionsAskForLogin() throws Exception {
        // Not logged in, so each action below must ask for login instead of acting.
        open("105");
        View page = playing(0);
        for (int id : new int[]{R.id.like_img, R.id.collect_img, R.id.attention_img}) {
            // Checked for each of like, collect and follow.
            assertLoginTip(page.findViewById(id));
        }
    }

    @Test
    public void playErrorToastsAndStops() {
        // an article without a clip
        VideoListActivity a = open("101");
        // The error toast comes asynchronously.
        waitFor(() -> toastText() != null);
        assertEquals("视频播放失败", toastText());
        // After the failure no player is current.
        assertNull(StandardGSYVideoPlayer.getCurrentPlayer());
        // The activity stays open after the error.
        assertFalse(a.isFinishing());
        // an article that is not there
        open("none");
        // An unknown id ends in the data-loading error toast instead.
        waitFor(() -> "数据加载失败".equals(toastText()));
    }
}
