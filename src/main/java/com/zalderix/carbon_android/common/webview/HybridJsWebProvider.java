/*
 * Supplies, as every consumer's extra object, the WebView given at construction, whatever the
 * context, action or event.
 */
package com.zalderix.carbon_android.common.webview;

import android.content.Context;
import android.webkit.WebView;

public class HybridJsWebProvider implements HybridJsProvider {

    private final WebView webView;

    public HybridJsWebProvider(WebView webView) {
        this.webView = webView;
    }

    @Override
    public Object provideExtra(Context context, String action, H5Event event) {
        return webView;
    }
}
