/*
 * Routes each parsed H5Event to the consumer registered under its action. Events without an action
 * or without a module are dropped. A matching consumer first receives this processor's WebView and
 * an extra object from the provider, then consume runs. Consumers sit in one map keyed by action
 * string, filled by registerEventConsumer or registerDefault, and a later put with the same key
 * replaces the earlier consumer. setProvider has to be called before any event with a registered
 * action arrives, because process reads the provider without checking it. Only after a consumer
 * returns true is its callback name copied for getH5Callback.
 */
package com.zalderix.carbon_android.common.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.collection.ArrayMap;

import com.zalderix.carbon_android.common.webview.impl.H5ExampleConsumer;
import com.zalderix.carbon_android.common.webview.impl.H5GetTokenConsumer;
import com.zalderix.carbon_android.common.webview.impl.H5LoginConsumer;
import com.zalderix.carbon_android.common.webview.impl.H5RefreshAttentionConsumer;
import com.heaven7.core.util.Logger;

import java.util.Collection;

public class HybridJsProcessorImpl implements HybridJsManager.IHybridJsProcessor {

    private static final String TAG = "HybridJsProcessorImpl";


    private final Activity mActivity;
    private final WebView mWebView;
    private final ArrayMap<String, H5EventConsumer> mConsumerMap;
    private HybridJsProvider mProvider;
    /**
     * the callback function name for H5 . get from H5 request.
     */
    private String h5Callback;


    public HybridJsProcessorImpl(Activity mActivity, WebView webView) {
        this.mActivity = mActivity;
        this.mWebView = webView;
        this.mConsumerMap = new ArrayMap<>();
    }

    public HybridJsProvider getProvider() {
        return mProvider;
    }

    public void setProvider(HybridJsProvider mProvider) {
        this.mProvider = mProvider;
    }

    public void registerEventConsumer(String action, H5EventConsumer consumer) {
        mConsumerMap.put(action, consumer);
    }

    public void registerDefault() {
        mConsumerMap.put(H5Event.ACTION_TO_LOGIN, new H5LoginConsumer());
        // The same consumer class, in a separate instance, handles both keys.
        mConsumerMap.put(H5Event.ACTION_TO_COMPANY_ENTER, new H5LoginConsumer());
        mConsumerMap.put(H5Event.ACTION_TO_EXAMPLE, new H5ExampleConsumer());
        mConsumerMap.put(H5Event.ACTION_GET_TOKEN, new H5GetTokenConsumer());
        mConsumerMap.put(H5Event.ACTION_REFRESH_GET_ATTENTION, new H5RefreshAttentionConsumer());
    }

    /**
     * Lets each consumer release its resources; the map itself stays filled.
     */
    public void dispose() {
        Collection<H5EventConsumer> values = mConsumerMap.values();
        for (H5EventConsumer c : values) {
            c.dispose();
        }
    }

    @Override
    public void process(H5Event hybridJsEvent) {
        // The module must be non-empty even though only the action chooses the consumer.
        if (hybridJsEvent == null || TextUtils.isEmpty(hybridJsEvent.getAction())
                || TextUtils.isEmpty(hybridJsEvent.getModule())) {
            return;
        }
        H5EventConsumer consumer = mConsumerMap.get(hybridJsEvent.getAction());
        if (consumer != null) {
            // Set on every event, so callbackJs targets this processor's WebView even when one
            // consumer instance is registered with several processors.
            consumer.setWebView(mWebView);
            Object extra = mProvider.provideExtra(mActivity, hybridJsEvent.getAction(), hybridJsEvent);
            if (consumer.consume(mActivity, hybridJsEvent, extra)) {
                // A failed consume leaves the previous callback name untouched.
                h5Callback = consumer.getH5Callback();

                Logger.d(TAG, "process", "consumer action success. action = " + hybridJsEvent.getAction());
            } else {
                Logger.d(TAG, "process", "consumer action failed. action = " + hybridJsEvent.getAction());
            }
        } else {
            Logger.w(TAG, "process", "no consumer for action = " + hybridJsEvent.getAction());
        }
    }

    public String getH5Callback() {
        return h5Callback;
    }
}
