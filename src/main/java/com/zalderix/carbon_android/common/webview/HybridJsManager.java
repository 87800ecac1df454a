/*
 * Object exposed to page JavaScript: the page calls postMessage, which is marked
 * @JavascriptInterface. It parses the posted JSON into an H5Event and hands it to the processor,
 * if one was given. Android runs such calls on a background bridge thread.
 */
package com.zalderix.carbon_android.common.webview;

import android.webkit.JavascriptInterface;

import com.zalderix.common.network.HttpMethods;

public final class HybridJsManager {
    private final IHybridJsProcessor processor;

    public HybridJsManager(IHybridJsProcessor processor) {
        this.processor = processor;
    }

    @JavascriptInterface
    public void postMessage(String json) {
        System.out.println("postMessage: \n" + json);
        H5Event event = HttpMethods.mGson.fromJson(json, H5Event.class);
        if (processor != null) {
            processor.process(event);
        }
    }

    public interface IHybridJsProcessor {

        void process(H5Event event);
    }
}
