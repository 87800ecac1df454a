/*
 * Opens the article detail page and the video list page from hand-built intents and drives each
 * page's share icon through both entries of the menu it raises. Both tests use one routine. It
 * reopens the menu for every entry, because a tap on an entry dismisses the menu. At the end it
 * checks that the application's queue of started activities is still empty.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.article.ArticleDetailActivity;
import com.zalderix.carbon_android.video.VideoListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article's and the video's share menus hand their WeChat requests to the SDK, which refuses (no WeChat). */
public class ShareTest extends AppTestBase {

    /** Opens the share menu with each of its two items in turn: each closes the menu and starts nothing. */
    private static void shareBothWays(Activity page) {
        // The menu is raised again on every pass because a tap closes it; index 0 and then 1
        // covers both entries that the count check expects.
        for (int i = 0; i < 2; i++) {
            page.findViewById(R.id.share_img).performClick();
            // getLatestDialog returns the dialog the click just raised, so each pass inspects a
            // fresh menu rather than the closed one.
            Dialog menu = ShadowDialog.getLatestDialog();
            ViewGroup items = menu.findViewById(R.id.vg_menus);
            assertEquals(2, items.getChildCount());
            tap(items.getChildAt(i));
            assertFalse(menu.isShowing());
        }
        // Checked once, at application level and after both taps, so a start from either entry
        // would fail the test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void articleShare() {
        // The article page takes its article id from the "arg5" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("arg5", "101");
        shareBothWays(Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get());
    }

    @Test
    public void videoShare() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("arg1", "105");
        Activity page = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        // The video page sets up its player asynchronously, so the share icon's visibility is
        // checked only once a current player exists.
        waitFor(() -> StandardGSYVideoPlayer.getCurrentPlayer() != null);
        assertTrue(page.findViewById(R.id.share_img).isShown());
        shareBothWays(page);
    }
}
