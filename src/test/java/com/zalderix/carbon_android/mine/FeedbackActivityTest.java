/*
 * Checks that FeedbackActivity refuses blank text and sends real text, then reads the StubServer's
 * private db field by reflection to confirm the last stored feedback carries the phone and the
 * content. A second test only checks that NoticeActivity's title bar is shown with its title once.
 */
package com.zalderix.carbon_android.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.common.ui.titlebar.StyledTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback, notices. */
public class FeedbackActivityTest extends AppTestBase {

    @Test
    public void feedbackIsSentAndHeldEmptyTextRefused() throws Exception {
        loginAs("13700000921");
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, new Intent()).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("  ");
        // Two spaces count as empty: the toast asks for content and the screen stays open.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", toastText());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("图表加载太慢");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Waits for the screen to finish, then checks the success toast.
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.submit_success_text), toastText());
        // the stand-in holds it
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonObject last = null;
        // Walks the whole feedback array so last ends on its final entry; an empty array would
        // leave last null and fail on get.
        for (Object e : ((JsonObject) db.get(server)).getAsJsonArray("feedback")) {
            last = (JsonObject) e;
        }
        assertEquals("13700000921", last.get("phone").getAsString());
        assertEquals("图表加载太慢", last.get("content").getAsString());
    }

    @Test
    public void noticesOpenWithTitleBar() {
        Activity notice = Robolectric.buildActivity(NoticeActivity.class, new Intent()).setup().get();
        StyledTitleBar stb = notice.findViewById(R.id.stb);
        assertTrue(stb.isShown());
        ArrayList<View> title = new ArrayList<>();
        // findViewsWithText collects the views in the title bar whose text matches the info_notice
        // string; exactly one must be found.
        stb.findViewsWithText(title, notice.getString(R.string.info_notice), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }
}
