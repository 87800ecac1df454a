/*
 * Opens SingleVideoActivity on article 105 against the shared StubServer. Icons are compared by
 * the drawable resource Robolectric recorded, and state() reads the server's flags through the
 * app's own client, so a tap can be checked on both sides. Each logged-in test uses its own user,
 * as the shared server keeps likes and collects between tests.
 */
package com.zalderix.carbon_android;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalderix.carbon_android.common.video.EmptyControlVideo;
import com.zalderix.carbon_android.common.view.MySeekBar;
import com.zalderix.carbon_android.login.LoginActivity;
import com.zalderix.common.network.HttpMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single video page. */
public class SingleVideoTest extends AppTestBase {

    private static SingleVideoActivity open(String articleId) {
        // The page reads the article id from the arg1 extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleVideoActivity.class).putExtra("arg1", articleId);
        return Robolectric.buildActivity(SingleVideoActivity.class, intent).setup().get();
    }

    private static int icon(SingleVideoActivity page, int id) {
        // The resource the current drawable was created from, so an icon swap shows as a new id.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static JsonObject state(String articleId) {
        // Blocks on the app's client under its current login; data holds the like, collect and
        // attention flags.
        String answer = HttpMethods.getInstance().mApi.postBody("api/app/headline/collect/hasCollectAndLike", "{\"id\":\"" + articleId + "\"}").blockingFirst();
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void seekBarPlaysTheClipAndShowsTheTimeLeft() {
        SingleVideoActivity page = open("105");
        assertEquals("@中华新闻社", ((TextView) page.findViewById(R.id.video_author)).getText().toString());
        EmptyControlVideo video = page.findViewById(R.id.custom_video);
        View seekBar = page.findViewById(R.id.my_seek_bar);
        long t = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, 5, 0));
        // Moves the main looper's clock by 1.1 s, so about one second of playback and its display
        // update run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, video.getCurrentState());
        // Time left is the duration less the second played, cut to whole seconds: a 15500 ms
        // duration gives 14, shown as 00:14.
        int left = (StandardGSYVideoPlayer.sStandInDuration - 1000) / 1000;
        assertEquals(String.format("00:%02d", left), ((TextView) page.findViewById(R.id.time)).getText().toString());
        // a touch at the track's left end, where the thumb is drawn at 0, seeks to 0
        MySeekBar bar = new MySeekBar(page);
        new FrameLayout(page).addView(bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        // Starts at -1, so the assert also proves the listener was called.
        long[] seek = {-1};
        bar.setSeekBarProListener(v -> seek[0] = v);
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getThumbRadiusOnDragging(), 5, 0));
        assertEquals(0, seek[0]);
    }

    @Test
    public void collectTappedBeforeTheStateArrives() throws Exception {
        // The login comes before the scheduler swap, while requests still go to the pool and get
        // answered.
        loginAs("13700000042");
        List<Runnable> held = new ArrayList<>(); // the app's requests, sent when the test lets them
        // Queued tasks run only when the loop below runs them, on the test thread; IO_PENDING
        // never counts them, so waitFor waits on the toast alone.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(held::add));
        SingleVideoActivity page = open("105");
        tap(page.findViewById(R.id.collect_img));
        // An index loop, as running a task can queue more requests onto the same list; a for-each
        // would throw ConcurrentModificationException.
        for (int i = 0; i < held.size(); i++) {
            held.get(i).run();
        }
        waitFor(() -> "收藏成功".equals(toastText()));
        // The collect icon ends pressed even though the tap came before the page's state request
        // ran.
        assertEquals(R.drawable.icon_tab_vio_col_press, icon(page, R.id.collect_img));
    }

    @Test
    public void loggedOutButtonsAskForLoginFirst() {
        SingleVideoActivity page = open("105");
        shadowOf(getMainLooper()).idle();
        tap(page.findViewById(R.id.like_img));
        // The idle inside tap is enough here for the tip to be showing.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The confirm button is found by its text, searching the dialog's whole view tree.
        View ok = find(tip.getWindow().getDecorView(), page.getString(R.string.to_login_text));
        tap(ok);
        assertEquals(LoginActivity.class.getName(), nextClass(page));
        assertEquals(R.drawable.icon_tab_vio_pra_nor, icon(page, R.id.like_img));
    }

    /**
     * Depth-first search for the first TextView whose text equals text; returns null when no view
     * matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void likeCollectAndFollowToggleOnTheServer() throws Exception {
        loginAs("13700000041"); // a user of this test: nothing liked, collected or followed
        SingleVideoActivity page = open("105");
        // Clicks wait for the state answer, so each one toggles from the server's not-collected
        // state.
        waitFor(() -> icon(page, R.id.collect_img) == R.drawable.icon_tab_vio_col_nor); // the answer: not collected

        page.findViewById(R.id.like_img).performClick();
        waitFor(() -> icon(page, R.id.like_img) == R.drawable.icon_tab_article_pra_press);
        assertEquals("点赞成功", toastText());
        page.findViewById(R.id.collect_img).performClick();
        waitFor(() -> icon(page, R.id.collect_img) == R.drawable.icon_tab_vio_col_press);
        assertEquals("收藏成功", toastText());
        page.findViewById(R.id.attention_img).performClick();
        waitFor(() -> icon(page, R.id.attention_img) == R.drawable.icon_video_attentioned);
        JsonObject state = state("105");
        assertTrue(state.get("like").getAsBoolean() && state.get("collect").getAsBoolean() && state.get("attention").getAsBoolean());

        // A second like click undoes it, and the server's flag goes back to false.
        page.findViewById(R.id.like_img).performClick();
        waitFor(() -> icon(page, R.id.like_img) == R.drawable.icon_tab_vio_pra_nor);
        assertEquals("已取消点赞", toastText());
        assertFalse(state("105").get("like").getAsBoolean());
    }
}
