/*
 * Checks MicroProgramActivity. open() starts it through MicroProgramActivity.start, and post()
 * calls the page's JSBridge interface directly, as the page's script would. One test checks the
 * page styled from its address; the other restyles it through the bridge and reads the bridge's
 * answers.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.common.network.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mini-program page, its title bar and its JSBridge. */
public class MicroProgramTest extends AppTestBase {

    /**
     * The title and backgroundColor query parameters set the bar that the first test checks.
     */
    private static final String URL = "https://mini.example/app?title=%E7%A2%B3%E8%B4%A6%E6%9C%AC&backgroundColor=%23222222";

    /** Starts the page as MicroProgramActivity.start does. */
    private static MicroProgramActivity open() {
        // A plain host activity gives start a context whose started intents Robolectric records.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MicroProgramActivity.start(host, URL, false);
        // Built from that intent, the page gets exactly the extras that start puts in.
        return Robolectric.buildActivity(MicroProgramActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String post(Activity page, String func, String data) {
        WebView webView = page.findViewById(R.id.webView);
        // The message is a JSON object of func and data, with data nested as a string, not an
        // object.
        com.google.gson.JsonObject message = new com.google.gson.JsonObject();
        message.addProperty("func", func);
        message.addProperty("data", data); // the page sends its data as JSON text
        return ((JsBridge) shadowOf(webView).getJavascriptInterface("JSBridge")).postMessage(message.toString());
    }

    @Test
    public void pageIsStyledFromItsAddressAndLoadsIt() {
        MicroProgramActivity page = open();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getUserAgentString().endsWith("/gx-min-program/1.2.0"));
        // Pages loaded from file URLs get no access to other files or to other origins.
        assertFalse(webView.getSettings().getAllowFileAccessFromFileURLs() || webView.getSettings().getAllowUniversalAccessFromFileURLs());
        // Mixed content, meaning HTTP loads from an HTTPS page, is always blocked.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        TitleBar bar = page.findViewById(R.id.tb);
        assertEquals("碳账本", bar.getTitleView().getText().toString());
        assertEquals(Color.parseColor("#222222"), ((ColorDrawable) bar.getBackground()).getColor());
        // With the dark #222222 bar the title text is white; the second test shows black text on a
        // white bar.
        assertEquals(Color.WHITE, bar.getTitleView().getCurrentTextColor());
        // Back with no page history closes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgeStylesTheBarAndAnswersTokenAndUserInfo() throws Exception {
        loginAs(OFFICE_PHONE);
        MicroProgramActivity page = open();
        TitleBar bar = page.findViewById(R.id.tb);
        // A header message answers an empty string and restyles the bar's title, colour, back
        // action and menu.
        assertEquals("", post(page, "header", "{\"color\":\"#ffffff\",\"title\":\"设置\",\"h5BackAction\":\"onBack\","
                + "\"menuDatas\":[{\"text\":\"帮助\",\"h5Callback\":\"onHelp\"}]}"));
        assertEquals("设置", bar.getTitleView().getText().toString());
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(Color.BLACK, bar.getTitleView().getCurrentTextColor());
        // Back now runs the page's own back function instead of closing.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // h5BackAction names a script function, and back now evaluates it as a javascript: URL.
        assertEquals("javascript:onBack()", shadowOf((WebView) page.findViewById(R.id.webView)).getLastEvaluatedJavascript());

        // getToken answers the token AppConfig holds for the logged-in user, wrapped in JSON.
        assertEquals("{\"token\":\"" + AppConfig.get().getToken() + "\"}", post(page, "getToken", "{}"));
        // userinfo answers null here, and unknown functions answer an empty string.
        assertNull(post(page, "userinfo", "{}"));
        assertEquals("", post(page, "unknown", "{}"));

        post(page, "header", "{\"color\":\"#000000\",\"title\":\"首页\",\"h5BackAction\":\"hide\"}");
        // The hide back action hides the bar's back view, and back closes the page again.
        assertEquals(View.GONE, bar.getBackView().getVisibility());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
