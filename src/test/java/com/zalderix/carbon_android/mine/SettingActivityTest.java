/*
 * Tests SettingActivity's rows: the web pages and screens they open, the manual upgrade check, the
 * login tip that guards feedback, and the logout button. The local tap(int) taps a row's first
 * child and returns the next started intent, and page() checks that this intent is a
 * ContainerActivity hosting WebViewFragment and returns the URL it carries. The logout test builds
 * HomeActivity first so it can check that logging out from settings rebuilds home's tabs for a
 * logged-out user.
 */
package com.zalderix.carbon_android.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.ContainerActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.webview.WebViewFragment;
import com.zalderix.carbon_android.home.HomeActivity;
import com.zalderix.carbon_android.login.LoginActivity;
import com.zalderix.common.network.AppConfig;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings items; manual upgrade check; login tip for feedback; log out. */
public class SettingActivityTest extends AppTestBase {

    private Activity setting;

    private void start() {
        setting = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
    }

    /** Taps an item (its listener sits on its first child); returns the screen it started, if any. */
    private Intent tap(int item) {
        tap(((ViewGroup) setting.findViewById(item)).getChildAt(0));
        // Null when the tap started nothing, as for the version row and the feedback row behind
        // the login tip.
        return shadowOf(setting).getNextStartedActivity();
    }

    /**
     * Web pages open as ContainerActivity with the fragment class name in arg1 and a bundle in
     * arg2 holding the URL under KEY_URL; any other intent fails the asserts.
     */
    private static String page(Intent intent) {
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WebViewFragment.class.getName(), intent.getStringExtra("arg1"));
        return intent.getBundleExtra("arg2").getString(WebViewFragment.KEY_URL);
    }

    @Test
    public void itemsOpenWhatTheyNameWhenLoggedOut() throws Exception {
        start();
        assertEquals(Servers.URL_DISCLAIMER_H5, page(tap(R.id.disclaimer_item)));
        assertEquals(Servers.URL_ABOUT_H5, page(tap(R.id.about_item)));
        assertEquals(Servers.URL_REGISTER_H5, page(tap(R.id.agreement_item)));
        assertEquals(Servers.URL_LEGAL_H5, page(tap(R.id.law_item)));

        // With no upgrade info set, the version row starts nothing and toasts that the app is up
        // to date.
        assertNull(tap(R.id.version_item));
        assertEquals("您已经是最新版本了", toastText());

        // feedback needs a login: the tip's ok leads to login
        assertNull(tap(R.id.feedback_item));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(setting.getString(R.string.please_login_text), ((TextView) tip.findViewById(R.id.tv_text)).getText().toString());
        tap(tip.findViewById(R.id.tv_ok));
        assertEquals(LoginActivity.class.getName(), nextClass(setting));

        // a row set to open its screen without a login check opens it
        ((SettingFunctionItemView) setting.findViewById(R.id.feedback_item)).setJumpAction(FeedbackActivity.class, false, 0);
        assertEquals(FeedbackActivity.class.getName(), tap(R.id.feedback_item).getComponent().getClassName());

        // Logged out, the bottom button reads to-login and tapping it opens LoginActivity.
        assertEquals(setting.getString(R.string.to_login_text), ((Button) setting.findViewById(R.id.logout_item)).getText().toString());
        tap(setting.findViewById(R.id.logout_item));
        assertEquals(LoginActivity.class.getName(), nextClass(setting));
    }

    @Test
    public void manualCheckWithAnUpgradeLeavesItToBugly() throws Exception {
        UpgradeInfo info = new UpgradeInfo();
        info.versionCode = 8;
        // With upgrade info set, the version row hands the check to Beta: its count rises by one,
        // the check is marked manual and no toast appears.
        Beta.upgradeInfo = info;
        int checks = Beta.checkUpgradeCount;
        try {
            start();
            tap(R.id.version_item);
            assertEquals(checks + 1, Beta.checkUpgradeCount);
            assertTrue(Beta.lastManual);
            assertNull(ShadowToast.getLatestToast());
        } finally {
            // Cleared in finally so later tests see no upgrade info.
            Beta.upgradeInfo = null;
        }
    }

    @Test
    public void logoutClearsUserAndHomeRebuildsItsTabsLoggedOut() throws Exception {
        loginAs(OFFICE_PHONE);
        DataManager.setAgree(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        TabHost host = home.findViewById(android.R.id.tabhost);
        // Home is built and moved to tab 1 before logging out so the test can see its tabs change
        // afterwards.
        host.getTabWidget().getChildTabViewAt(1).performClick();
        start();
        // Logged in, the feedback row opens FeedbackActivity directly without the tip.
        assertEquals(FeedbackActivity.class.getName(), tap(R.id.feedback_item).getComponent().getClassName());

        assertEquals(setting.getString(R.string.logout_text), ((Button) setting.findViewById(R.id.logout_item)).getText().toString());
        tap(setting.findViewById(R.id.logout_item));
        assertEquals(LoginActivity.class.getName(), nextClass(setting));
        assertNull(DataManager.getUser());
        assertNull(DataManager.getLoginUser());
        // Logout leaves AppConfig's token as an empty string rather than null.
        assertEquals("", AppConfig.get().getToken());

        // event 2 (LOGOUT): the home screen's tabs are those of a logged-out user
        TextView mine = host.getTabWidget().getChildTabViewAt(3).findViewById(R.id.tv);
        assertEquals(home.getString(R.string.no_login_text), mine.getText().toString());
        // Tab 1 of a logged-out home hosts a WebViewFragment.
        host.getTabWidget().getChildTabViewAt(1).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()) instanceof WebViewFragment);
    }
}
