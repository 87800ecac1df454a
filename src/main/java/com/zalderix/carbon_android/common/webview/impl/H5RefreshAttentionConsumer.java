/*
 * Turns the page's follow notification into an app-wide event-bus post of
 * TYPE_REFRESH_ATTENTION_LIST with an empty event, so subscribers elsewhere can reload. The event
 * data is not read, and the event is always consumed.
 */
package com.zalderix.carbon_android.common.webview.impl;

import android.app.Activity;

import com.zalderix.carbon_android.common.event.IBusEvent;
import com.zalderix.carbon_android.common.webview.H5Event;
import com.zalderix.carbon_android.common.webview.H5EventConsumer;
import com.zalderix.common.utils.EventBusHelper;

/**
 * getAttention: the page followed an author, so the login-only news columns refresh.
 */
public class H5RefreshAttentionConsumer extends H5EventConsumer {

    @Override
    protected boolean consumeImpl(Activity activity, H5Event hybridJsEvent, Object extra) {
        EventBusHelper.postEvent(IBusEvent.TYPE_REFRESH_ATTENTION_LIST, new EventBusHelper.Event());
        return true;
    }
}
