/*
 * Tests the Mine tab fragment inside HomeActivity: its header for logged-out and logged-in users,
 * the cooperation contact dialog, and what happens when a stored session is rejected. openMineTab
 * builds home, switches to tab 3 and keeps that fragment's root view in mine, which name() and the
 * tests read. A test that logs in after opening the tab pauses and resumes the controller so the
 * header reloads.
 */
package com.zalderix.carbon_android.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalderix.carbon_android.AppTestBase;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.home.HomeActivity;
import com.zalderix.carbon_android.login.LoginActivity;
import com.zalderix.carbon_android.login.bean.ResLogin;
import com.zalderix.carbon_android.login.bean.ResUserLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The profile header on the Mine tab, the cooperation contact, an expired session sends to login. */
public class NewMineTabFragmentTest extends AppTestBase {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private View mine;

    private void openMineTab() {
        DataManager.setAgree(true);
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        home = controller.get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        // Running pending transactions makes the tab's fragment and view exist; mine keeps that
        // view until the next openMineTab call replaces it.
        home.getSupportFragmentManager().executePendingTransactions();
        mine = home.getSupportFragmentManager().findFragmentByTag(
                ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTabTag()).getView();
    }

    private String name() {
        return ((TextView) mine.findViewById(R.id.user_name)).getText().toString();
    }

    @Test
    public void headerShowsUserOrLoginPrompt() throws Exception {
        openMineTab();
        // Logged out, the name field shows the please-login text and the login button is visible;
        // tapping it opens LoginActivity.
        assertEquals(home.getString(R.string.please_login_text), name());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login_info).getVisibility());
        tap(mine.findViewById(R.id.btn_login_info));
        assertEquals(LoginActivity.class.getName(), nextClass(home));

        loginAs(OFFICE_PHONE);
        // openMineTab runs again after the login, so a fresh home and fragment read the logged-in
        // user.
        openMineTab();
        waitFor(() -> "张经理".equals(name()));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_edit_info).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.btn_login_info).getVisibility());
        tap(mine.findViewById(R.id.user_name));
        assertEquals(EditInfoActivity.class.getName(), nextClass(home));
    }

    @Test
    public void refreshedHeaderShowsTheButtonsOfTheLogin() throws Exception {
        openMineTab();
        loginAs(OFFICE_PHONE);
        DataManager.setModifyUser(true); // the user is to be shown afresh
        // The tab was opened while logged out, so only this pause and resume with the modify flag
        // set can bring the header up to date.
        controller.pause().resume();
        waitFor(() -> "张经理".equals(name()));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_edit_info).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.btn_login_info).getVisibility());
    }

    @Test
    public void cooperationDialogShowsContactAndCloses() {
        openMineTab();
        tap(mine.findViewById(R.id.check_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The contact name and number are read from the dialog's own views; tapping iv_cancel must
        // close it.
        assertEquals("张经理", ((TextView) dialog.findViewById(R.id.account_name)).getText().toString());
        assertEquals("100-0000-0000", ((TextView) dialog.findViewById(R.id.phone_text)).getText().toString());
        tap(dialog.findViewById(R.id.iv_cancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void expiredSessionLogsOutAndOpensLogin() {
        // A stored login whose token is stale; opening the tab must start LoginActivity, clear the
        // user and relabel tab 3 as logged out.
        DataManager.setUser(new Gson().fromJson(
                "{\"token\":\"stale\",\"tokenPrefix\":\"Bearer \",\"tokenHead\":\"Authorization\"}", ResLogin.class));
        DataManager.setLoginUser(new Gson().fromJson("{\"userName\":\"李明\"}", ResUserLogin.class));
        openMineTab();
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        assertNull(DataManager.getUser());
        TextView mineTitle = ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).findViewById(R.id.tv);
        assertEquals(home.getString(R.string.no_login_text), mineTitle.getText().toString());
    }
}
