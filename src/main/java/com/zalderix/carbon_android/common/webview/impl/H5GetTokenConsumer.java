/*
 * Sends the token held by AppConfig back to the page through the JS callback named in the event.
 */
package com.zalderix.carbon_android.common.webview.impl;

import android.app.Activity;

import com.zalderix.carbon_android.common.webview.H5Event;
import com.zalderix.carbon_android.common.webview.H5EventConsumer;
import com.zalderix.common.network.AppConfig;

/**
 * getToken: answers the page's callback with the current token.
 */
public class H5GetTokenConsumer extends H5EventConsumer {

    @Override
    protected boolean consumeImpl(Activity activity, H5Event hybridJsEvent, Object extra) {
        // Without a callback name there is nowhere to send the token, so the event is reported as
        // not consumed.
        if (getH5Callback() == null) {
            return false;
        }
        callbackJs(getH5Callback(), AppConfig.get().getToken());
        return true;
    }
}
