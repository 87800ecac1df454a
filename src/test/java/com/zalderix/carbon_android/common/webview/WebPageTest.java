/*
 * Loads the web view fragment inside the container activity and checks the web view settings, the
 * offline error view with its reload button, the handling of download links, the JavaScript bridge
 * and the title bar's share menu. Every page is built the same way: the fragment's class name goes
 * in the "arg1" extra and its arguments in "arg2". Bridge messages are delivered by calling the
 * registered interface object directly, as page script would, and then idling the main looper.
 * Started activities are read from the application's queue, so each read removes the intent it
 * returns.
 */
package com.zalderix.carbon_android.common.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.ContainerActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.GXLoadingDialog;
import com.zalderix.carbon_android.company.CompanyActivity;
import com.zalderix.carbon_android.home.ExampleActivity;
import com.zalderix.carbon_android.home.NewsFragment;
import com.zalderix.carbon_android.login.LoginActivity;
import com.zalderix.common.network.AppConfig;
import com.zalderix.common.network.HttpMethods;
import com.zalderix.common.ui.titlebar.StyledTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages, the H5 bridge, the web page's share menu. */
public class WebPageTest extends AppTestBase {

    /**
     * Builds a container activity hosting the web view fragment with the given arguments and runs
     * it through setup.
     */
    private static Activity web(Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("arg1", WebViewFragment.class.getName()).putExtra("arg2", args);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /**
     * Shortcut for a page whose only argument is the URL to load.
     */
    private static Activity page(String url) {
        Bundle args = new Bundle();
        args.putString(WebViewFragment.KEY_URL, url);
        return web(args);
    }

    /**
     * Fetches the object registered under "JSBridge" on the web view and calls postMessage with
     * the raw JSON string; idling afterwards runs any work the handler posted to the main thread.
     */
    private static void post(Activity page, String json) {
        WebView webView = page.findViewById(R.id.webview);
        ((HybridJsManager) shadowOf(webView).getJavascriptInterface("JSBridge")).postMessage(json);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Removes and returns the oldest activity start recorded by the application, or null when none
     * is left, so successive calls see successive starts.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void legalLinkOpensThePageInTheAppBrowser() {
        // The privacy agreement link on the login screen is the entry point; its intent is
        // replayed into a real container activity.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.privacy_agreement_text).performClick();
        Activity page = Robolectric.buildActivity(ContainerActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals(Servers.URL_LEGAL_H5, shadowOf(webView).getLastLoadedUrl());
        // The page is loaded after the cache and history are cleared, so earlier content cannot
        // show through.
        assertTrue(shadowOf(webView).wasClearCacheCalled() && shadowOf(webView).wasClearHistoryCalled());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // File URLs may not read other files or other origins, and HTTP content on an HTTPS page
        // is refused.
        assertFalse(webView.getSettings().getAllowFileAccessFromFileURLs() || webView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.vg_net_error).getVisibility());
        // The page's title feeds the title bar; the back arrow shows (showBack).
        StyledTitleBar bar = page.findViewById(R.id.stb);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The chrome client is fed a title and a finished load by hand, so the title bar is
        // checked without a real page.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "法律声明");
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // View type 1 of the title bar is the back view; its left compound drawable is the arrow.
        TextView back = bar.getViewByType(1);
        assertNotNull(back.getCompoundDrawables()[0]);
        assertTrue(texts(bar).contains("法律声明"));
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order; views that
     * are neither TextViews nor groups add nothing, and an empty group gives an empty list.
     */
    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void offlineOrFailedPageShowsTheErrorViewWithReload() {
        // The current network info is kept so it can be restored later to bring the device back
        // online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Bundle args = new Bundle();
        args.putString(WebViewFragment.KEY_URL, Servers.URL_ABOUT_H5);
        // With KEY_SHOW_TITLE false the title bar is hidden, as the assertion below confirms.
        args.putBoolean(WebViewFragment.KEY_SHOW_TITLE, false);
        Activity page = web(args);
        WebView webView = page.findViewById(R.id.webview);
        View error = page.findViewById(R.id.vg_net_error);
        assertEquals(View.GONE, page.findViewById(R.id.stb).getVisibility());
        // A failed image is ignored; the main page failing (offline) shows the error view.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_FAILED", "https://img.example/a.png");
        assertEquals(View.GONE, error.getVisibility());
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_INTERNET_DISCONNECTED", Servers.URL_ABOUT_H5);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // The reload button checks connectivity first; while offline it only shows the toast,
        // keeps the error view and never calls reload.
        error.findViewById(R.id.tv_reload).performClick();
        assertEquals("网络错误，请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, shadowOf(webView).getReloadInvocations());

        android.webkit.WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        chrome.onProgressChanged(webView, 50); // a load shows the loading
        // Online again, the same button reloads exactly once and swaps the error view back for the
        // web view.
        shadowOf(cm).setActiveNetworkInfo(online);
        error.findViewById(R.id.tv_reload).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The reload ends: the open loading goes, and the next load shows it again.
        chrome.onProgressChanged(webView, 100);
        // The loading dialog is tracked through the activity's UI component manager, so its
        // presence there shows whether loading is showing.
        idle();
        assertNull(((BaseActivity) page).getUIComponentManager().getUIComponent(GXLoadingDialog.class));
        chrome.onProgressChanged(webView, 50);
        idle();
        assertNotNull(((BaseActivity) page).getUIComponentManager().getUIComponent(GXLoadingDialog.class));
    }

    @Test
    public void apkLinkOpensTheBrowserAndCloses() {
        // A URL ending in .apk is not loaded in the web view. It becomes a VIEW intent for the
        // same URL, and the page closes itself.
        Activity page = page("https://download.example/carbon.apk");
        // Read from the page activity, because the page itself starts the VIEW intent.
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://download.example/carbon.apk", view.getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgeOpensLoginOrExampleAndIgnoresIncompleteEvents() {
        Activity page = page(Servers.URL_CLOUD_H5);
        // Logged out, so both gotoLogin and gotoCompanyEnter lead to the login screen.
        post(page, "{\"module\":\"app\",\"action\":\"gotoLogin\"}");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        post(page, "{\"module\":\"app\",\"action\":\"gotoCompanyEnter\"}");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        post(page, "{\"module\":\"app\",\"action\":\"gotoExample\"}");
        assertEquals(ExampleActivity.class.getName(), next().getComponent().getClassName());
        // A message without "module" and one with an empty "action" start nothing; the null read
        // below covers both, since the earlier reads emptied the queue.
        post(page, "{\"action\":\"gotoExample\"}");
        post(page, "{\"module\":\"app\",\"action\":\"\"}");
        assertNull(next());
    }

    @Test
    public void bridgeAnswersTheTokenAndOpensTheCompanyWhenLoggedIn() throws Exception {
        loginAs(OFFICE_PHONE);
        Activity page = page(Servers.URL_CLOUD_H5);
        // getToken answers by evaluating a call to the function named in "callbackFunction", with
        // the token passed as a quoted string.
        post(page, "{\"module\":\"app\",\"action\":\"getToken\",\"callbackFunction\":\"onToken\",\"params\":{}}");
        String token = AppConfig.get().getToken();
        assertFalse(token.isEmpty());
        assertEquals("javascript:onToken(\"" + token + "\")", shadowOf((WebView) page.findViewById(R.id.webview)).getLastEvaluatedJavascript());
        // Logged in, gotoCompanyEnter opens the company form instead of login.
        post(page, "{\"module\":\"app\",\"action\":\"gotoCompanyEnter\"}");
        assertEquals(CompanyActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void getAttentionRefreshesTheFollowFeed() throws Exception {
        loginAs("13700000037"); // a user of this test, following nobody yet
        Bundle args = new Bundle();
        // The feed fragment reads its channel description from "arg3" as JSON; login true marks a
        // channel that needs a signed-in user.
        args.putString("arg3", "{\"id\":\"2\",\"name\":\"关注\",\"type\":\"3\",\"login\":true}");
        Activity feedPage = Robolectric.buildActivity(ContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("arg1", NewsFragment.class.getName()).putExtra("arg2", args)).setup().get();
        // The feed fragment is looked up by its container id inside the container activity.
        Fragment feed = ((androidx.fragment.app.FragmentActivity) feedPage).getSupportFragmentManager().findFragmentById(R.id.vg_container);
        RecyclerView list = ((com.heaven7.android.pullrefresh.PullToRefreshLayout) feed.getView().findViewById(R.id.pullToRefresh)).getRecyclerView();
        // Waits until the first load has set an adapter and the pull-to-refresh spinner has
        // stopped, so the count below is final.
        waitFor(() -> list.getAdapter() != null && !((com.heaven7.android.pullrefresh.PullToRefreshLayout) feed.getView().findViewById(R.id.pullToRefresh)).getSwipeRefreshLayout().isRefreshing());
        int before = list.getAdapter().getItemCount();
        // Whether the user follows anyone is judged from the feed being non-empty, and the request
        // below flips that state, whichever state the test finds.
        boolean follows = before > 0;
        // The page follows (or unfollows) author a2 with its own request, then tells the app.
        HttpMethods.getInstance().mApi.postBody("api/app/headline/attention/add",
                "{\"authorId\":\"a2\",\"operation\":\"" + (follows ? "2" : "1") + "\"}").blockingFirst();
        Activity page = page(Servers.URL_CLOUD_H5);
        // getAttention makes the app reload the follow feed; the wait passes once the feed's
        // emptiness has flipped.
        post(page, "{\"module\":\"app\",\"action\":\"getAttention\"}");
        waitFor(() -> (list.getAdapter().getItemCount() > 0) != follows);
    }

    @Test
    public void shareMenuOffersWeChatAndRefusesWithoutIt() {
        Activity page = page(Servers.URL_CLOUD_H5);
        StyledTitleBar bar = page.findViewById(R.id.stb);
        // View type 14 of the title bar is the share button.
        bar.getViewByType(14).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ViewGroup items = menu.findViewById(R.id.vg_menus);
        // texts gives the menu entries in order, so the list must match both labels exactly and in
        // that order.
        assertEquals(java.util.Arrays.asList("分享给微信好友", "分享到朋友圈"), texts(items));
        tap(items.getChildAt(0));
        assertFalse(menu.isShowing());
        // The intent is read after the menu has closed, so it covers the start the tap would have
        // made.
        assertNull(next()); // no WeChat to hand the request to
    }
}
