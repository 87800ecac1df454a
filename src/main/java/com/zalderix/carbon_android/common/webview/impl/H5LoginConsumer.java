/*
 * Routes the H5 login and company-enter events by login state. With no user, either action opens
 * the login screen. With a user, only the company-enter action opens CompanyActivity.
 */
package com.zalderix.carbon_android.common.webview.impl;

import android.app.Activity;

import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.webview.H5Event;
import com.zalderix.carbon_android.common.webview.H5EventConsumer;
import com.zalderix.carbon_android.company.CompanyActivity;
import com.zalderix.carbon_android.utils.ActivityUtil;

/**
 * gotoLogin / gotoCompanyEnter: logged out opens the login screen, company enter while logged in
 * opens the company screen.
 */
public class H5LoginConsumer extends H5EventConsumer {

    @Override
    protected boolean consumeImpl(Activity activity, H5Event hybridJsEvent, Object extra) {
        if (DataManager.getUser() == null) {
            ActivityUtil.toLogin(activity, null);
        } else if (H5Event.ACTION_TO_COMPANY_ENTER.equals(hybridJsEvent.getAction())) {
            ActivityUtil.toActivity(activity, CompanyActivity.class);
        }
        // Reported as consumed in every branch, including a logged-in login action that does
        // nothing.
        return true;
    }
}
