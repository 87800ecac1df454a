/*
 * Handles the H5 event that opens ExampleActivity. It starts that screen from the calling
 * activity, ignores the event data and extra, and always reports the event as consumed.
 */
package com.zalderix.carbon_android.common.webview.impl;

import android.app.Activity;

import com.zalderix.carbon_android.common.webview.H5Event;
import com.zalderix.carbon_android.common.webview.H5EventConsumer;
import com.zalderix.carbon_android.home.ExampleActivity;
import com.zalderix.carbon_android.utils.ActivityUtil;

/**
 * gotoExample: opens the example company screen.
 */
public class H5ExampleConsumer extends H5EventConsumer {

    @Override
    protected boolean consumeImpl(Activity activity, H5Event hybridJsEvent, Object extra) {
        ActivityUtil.toActivity(activity, ExampleActivity.class);
        return true;
    }
}
