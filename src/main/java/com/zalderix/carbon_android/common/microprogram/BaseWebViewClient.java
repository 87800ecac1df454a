package com.zalderix.carbon_android.common.microprogram;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that hands load errors to an ErrorProcessor. The API-23 onReceivedError of the
 * framework forwards main-frame errors to the legacy one, which is handled here.
 */
public class BaseWebViewClient extends WebViewClient {

    private final ErrorProcessor mErrorProcessor;

    public BaseWebViewClient(ErrorProcessor errorProcessor) {
        this.mErrorProcessor = errorProcessor;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (!mErrorProcessor.handledError(this, view, errorCode, description, failingUrl)) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (!mErrorProcessor.handledError23(this, view, request, errorResponse)) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    public interface ErrorProcessor {
        /** @return true if handled (HTTP error status, API 23+) */
        boolean handledError23(BaseWebViewClient client, WebView view, WebResourceRequest request,
                               WebResourceResponse errorResponse);

        /** @return true if handled (load failure) */
        boolean handledError(BaseWebViewClient client, WebView view, int errorCode, String description,
                             String failingUrl);
    }
}
