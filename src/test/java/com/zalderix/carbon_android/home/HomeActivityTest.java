/*
 * Tests HomeActivity's start-up and navigation: the privacy-agreement dialog on first run, the
 * bottom tab titles and fragments for logged-out and office users, back-key handling, dialog text
 * colours and the stored dictionary. start builds a fresh activity on each call, so a test can
 * restart home and see what persisted in DataManager. tap(int) clicks a tab and flushes fragment
 * transactions so the current tab's fragment can be looked up by its tag. tabsBlocked sends a
 * synthetic touch-down to the root layout's interceptor; a true result is how the tests see that
 * the agreement dialog locks the tabs.
 */
package com.zalderix.carbon_android.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.dialog.AgreeTipDialog;
import com.zalderix.carbon_android.common.dialog.ChangeNameDialog;
import com.zalderix.carbon_android.common.dialog.CommonDialog;
import com.zalderix.carbon_android.common.dialog.DialogParameter;
import com.zalderix.carbon_android.common.dialog.OkCancelDialog;
import com.zalderix.carbon_android.common.webview.WebViewFragment;
import com.zalderix.carbon_android.mine.NewMineTabFragment;
import com.zalderix.common.utils.EventBusHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privacy agreement on first run, bottom tabs and back, dictionary. */
public class HomeActivityTest extends AppTestBase {

    private HomeActivity home;

    /**
     * Builds a new activity each time and replaces home, so earlier instances are no longer
     * checked.
     */
    private void start() {
        home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
    }

    private TabHost host() {
        return home.findViewById(android.R.id.tabhost);
    }

    /**
     * Reads the tv label of each tab view in tab order.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < host().getTabWidget().getTabCount(); i++) {
            titles.add(((TextView) host().getTabWidget().getChildTabViewAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return titles;
    }

    private Fragment tap(int tab) {
        host().getTabWidget().getChildTabViewAt(tab).performClick();
        // Fragment commits run later, so without this flush findFragmentByTag could return null
        // for the tab just selected.
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentByTag(host().getCurrentTabTag());
    }

    private boolean tabsBlocked() {
        // Uses a down event at (0,0); true means the root keeps touches from reaching the tabs.
        return ((ViewGroup) home.findViewById(R.id.root_home))
                .onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * Finds the first occurrence of name and calls the ClickableSpan covering its first character.
     * If no clickable span covers it, the [0] lookup throws.
     */
    private void clickSpan(TextView text, String name) {
        Spanned s = (Spanned) text.getText();
        int at = s.toString().indexOf(name);
        s.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void agreementGatesFirstRunOnly() {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(tabsBlocked());
        // Cancel finishes home and leaves the agreement unset, so the next start shows the dialog
        // again.
        tap(dialog.findViewById(R.id.tv_cancel));
        assertTrue(home.isFinishing());
        assertFalse(DataManager.isAgree());

        start();
        dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.tv_text);
        clickSpan(text, "《用户协议》");
        // Each link starts a screen whose "arg2" bundle carries the page address under ext_url.
        assertEquals(Servers.URL_REGISTER_H5, shadowOf(home).getNextStartedActivity().getBundleExtra("arg2").getString("ext_url"));
        clickSpan(text, "《隐私政策》");
        assertEquals(Servers.URL_LEGAL_H5, shadowOf(home).getNextStartedActivity().getBundleExtra("arg2").getString("ext_url"));
        // OK closes the dialog, unblocks the tabs and stores the agreement.
        tap(dialog.findViewById(R.id.tv_ok));
        assertFalse(dialog.isShowing());
        assertFalse(tabsBlocked());
        assertTrue(DataManager.isAgree());

        // The count of shown dialogs is taken before a third start; if it is unchanged, no dialog
        // appeared once agreement was given.
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(tabsBlocked());
    }

    @Test
    public void dialogsDrawContentInTheGivenColourResource() {
        DataManager.setAgree(true);
        start();
        Bundle args = new Bundle();
        // The same parameters, with content colour R.color.c_32469B, go to each dialog type under
        // "arg1".
        args.putParcelable("arg1", new DialogParameter.Builder().setContent("x").setContentColorRes(R.color.c_32469B).build());
        for (CommonDialog d : new CommonDialog[]{new AgreeTipDialog(), new OkCancelDialog(), new ChangeNameDialog()}) {
            d.show(home, args);
            idle();
            Dialog shown = ShadowDialog.getLatestDialog();
            // ChangeNameDialog shows its content in the edit field ed_text; the other two use
            // tv_text.
            TextView text = shown.findViewById(d instanceof ChangeNameDialog ? R.id.ed_text : R.id.tv_text);
            assertEquals(home.getResources().getColor(R.color.c_32469B), text.getCurrentTextColor());
            // Dismissed so that the next dialog shown becomes the latest.
            shown.dismiss();
        }
    }

    @Test
    public void loggedOutTabsShowH5CarbonPageAndBackGoesBackInPageThenExitsOnSecondPress() {
        DataManager.setAgree(true);
        start();
        assertEquals(Arrays.asList("头条", home.getString(R.string.tab_two), "云服务", home.getString(R.string.no_login_text)), titles());
        assertTrue(tap(1) instanceof WebViewFragment);
        WebView web = home.findViewById(R.id.webview);
        assertEquals(Servers.URL_CARBON_NO_LOGIN_H5 + "0", shadowOf(web).getLastLoadedUrl());

        // When the page can go back, back navigates inside the page: one goBack call and no exit
        // toast.
        shadowOf(web).setCanGoBack(true);
        home.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(ShadowToast.shownToastCount() == 0);

        // On the 我的 tab, the first back only shows the exit tip and the second finishes the
        // activity.
        assertTrue(tap(3) instanceof NewMineTabFragment);
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_app_tip), toastText());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void officeUserGetsCarbonDashboardTab() throws Exception {
        loginAs(OFFICE_PHONE);
        DataManager.setAgree(true);
        start();
        assertEquals(Arrays.asList("头条", "和碳", "云服务", "我的"), titles());
        assertTrue(tap(1) instanceof CarbonFragment);
    }

    @Test
    public void startedOnTheCarbonTabBackGoesBackInPageAndLoginRebuildGivesOfficeTabs() throws Exception {
        DataManager.setAgree(true);
        // The "position" extra 1 opens directly on the carbon tab, so its WebView exists without a
        // tap.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("position", 1)).setup().get();
        WebView web = home.findViewById(R.id.webview);
        shadowOf(web).setCanGoBack(true);
        home.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        loginAs(OFFICE_PHONE);
        EventBusHelper.postEvent(2); // the tabs' rebuild
        // After the event, the titles switch from the logged-out set to the office set.
        assertEquals(Arrays.asList("头条", "和碳", "云服务", "我的"), titles());
        assertTrue(tap(1) instanceof CarbonFragment);
    }

    @Test
    public void dictionaryIsStoredForTheEnergyTypePicker() throws Exception {
        DataManager.setAgree(true);
        start();
        // The dictionary is stored in the background after start, so this polls until it appears.
        waitFor(() -> DataManager.getDict() != null);
        // read as CarbonFragment reads it
        JSONArray types = new JSONObject(DataManager.getDict()).getJSONObject("dict").getJSONArray("energy_type");
        // Five energy types; the first is 煤炭, and its value is the string "1".
        assertEquals(5, types.length());
        assertEquals("煤炭", types.getJSONObject(0).getString("label"));
        assertEquals("1", types.getJSONObject(0).getString("value"));
    }
}
