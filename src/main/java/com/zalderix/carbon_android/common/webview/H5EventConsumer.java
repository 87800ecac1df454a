/*
 * Base class for the handler of one H5 action: consume checks the enabled flag, remembers the
 * event's callback name, then hands off to the subclass's consumeImpl. The WebView is held through
 * a weak reference, so a consumer does not keep it alive. HybridJsProcessorImpl calls setWebView
 * before each consume, which is what lets callbackJs reach the page. callbackJs posts to the main
 * thread and there evaluates a JavaScript call whose single argument is the data quoted as a JSON
 * string literal.
 */
package com.zalderix.carbon_android.common.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zalderix.carbon_android.common.microprogram.JsCallback;
import com.google.gson.JsonPrimitive;
import com.heaven7.core.util.Logger;
import com.heaven7.core.util.MainWorker;

import java.lang.ref.WeakReference;

/**
 * <p> H5 event consumer .</p>
 */

public abstract class H5EventConsumer {

    private static final String TAG = "H5EventConsumer";
    private boolean enabled = true;
    /**
     * Weak so a consumer that outlives its screen lets the WebView be collected; getWebView and
     * callbackJs then see null.
     */
    private WeakReference<WebView> mRef;
    /**
     * the callback function name for H5 . get from H5 request.
     */
    private String h5Callback;

    public void setWebView(WebView webview) {
        this.mRef = new WeakReference<>(webview);
    }

    public WebView getWebView() {
        return mRef != null ? mRef.get() : null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * get the h5 callback. if empty it will return null.
     *
     * @return the h5 callback. eg: getToken
     */
    public String getH5Callback() {
        // Holds the latest non-empty callback name passed through consume and keeps it when later
        // events carry none; it is null only until the first such name arrives.
        return h5Callback;
    }

    public boolean consume(Activity activity, H5Event hybridJsEvent, Object extra) {
        if (!enabled) {
            return false;
        }
        // An empty or missing callback name is skipped, so the value remembered from an earlier
        // event stays in place.
        if (!TextUtils.isEmpty(hybridJsEvent.getCallbackFunction())) {
            h5Callback = hybridJsEvent.getCallbackFunction();
        }
        Logger.d(TAG, "consume", getClass().getSimpleName());
        return consumeImpl(activity, hybridJsEvent, extra);
    }

    protected abstract boolean consumeImpl(Activity activity, H5Event hybridJsEvent, Object extra);

    /**
     * Empty hook; HybridJsProcessorImpl.dispose calls it on every registered consumer.
     */
    public void dispose() {

    }

    public void callbackJs(final String func, final String data) {
        if (mRef != null) {
            final WebView webView = mRef.get();
            if (webView != null) {
                // WebView calls must run on the UI thread, so the evaluation is posted through
                // MainWorker; the WebView was read from the weak reference before posting.
                MainWorker.post(new Runnable() {
                    @Override
                    public void run() {
                        // For func "cb" and data a"b this builds javascript:cb("a\"b"); null data
                        // becomes the text null, giving cb("null").
                        final String url = "javascript:" + func + "(" + toJsStringLiteral(data) + ")";
                        webView.evaluateJavascript(url, new JsCallback(url));
                    }
                });
                return;
            }
        }
        // Reached when setWebView was never called or the WebView has already been collected.
        Logger.w(TAG, "callbackJs", "no webview");
    }

    private static String toJsStringLiteral(String data) {
        // JsonPrimitive's toString wraps the text in double quotes and escapes it, so the data
        // stays a single JavaScript string argument.
        return new JsonPrimitive(String.valueOf(data)).toString();
    }

    public void post(Runnable runnable) {
        MainWorker.post(runnable);
    }
}
