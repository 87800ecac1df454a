/*
 * Hosts a web page in a WebView whose title bar is driven by JsBridge, and start opens it in a
 * separate task. onCreate reads the URL from the "arg1" extra, lets the bridge apply settings from
 * it, configures the WebView and then loads the page. Load errors pass through ErrorProcessor,
 * which shows the error panel. The reload button hides the WebView and reloads it, and
 * PageLoadClient.onPageFinished shows it again unless an error appeared during that reload.
 * onLoadResource keeps the bridge's back button in step and records the URL that ErrorProcessor
 * compares failures against.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalderix.carbon_android.R;
import com.heaven7.android.util2.NetworkCompatUtil;
import com.heaven7.core.util.Logger;

import java.net.URLEncoder;

public class MicroProgramActivity extends AppCompatActivity {

    @BindView(R.id.tb)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.vg_net_error)
    ViewGroup mVg_error;

    private ErrorProcessor mErrorProcess = new ErrorProcessor();
    /**
     * Set to true from a reload click until the next onPageFinished, and meanwhile blocks further
     * reloads.
     */
    private boolean mRefreshProcessing;
    private JsBridge mBridge;

    /**
     * onCreate overwrites this with the "arg1" extra, which is null if the extra is absent.
     */
    private String mUrl = "http://www.baidu.com?" + URLEncoder.encode("title=演示应用&backgroundColor=#ffffff");

    /**
     * retainInRecents is forwarded to MultiTaskRunner and only matters on API 21 and above.
     */
    public static void start(Activity activity, String url, boolean retainInRecents) {
        new MultiTaskRunner(activity).startActivity(
                new Intent(activity, MicroProgramActivity.class)
                        .putExtra("arg1", url)
                , retainInRecents);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_min_program);
        ButterKnife.bind(this);
        //解析url
        mUrl = getIntent().getStringExtra("arg1");
        // The bridge must exist before initWebView, which registers it as the JavaScript interface
        // and forwards page titles to it.
        mBridge = new JsBridge(this, mWebView, mTitleBar);
        mBridge.applyFromUrl(mUrl);
        //webView
        initWebView();
        //加载
        mWebView.loadUrl(mUrl);
    }

    //初始化webView
    private void initWebView() {
        //init webView
        WebSettings wSet = mWebView.getSettings();
        //允许加载网络图片
        wSet.setBlockNetworkImage(false);
        // JavaScript is needed for the bridge; file access is allowed, but pages loaded from file
        // URLs cannot reach other files or origins.
        wSet.setJavaScriptEnabled(true);
        wSet.setAllowFileAccess(true);
        wSet.setDomStorageEnabled(true);
        wSet.setAllowUniversalAccessFromFileURLs(false);
        wSet.setAllowFileAccessFromFileURLs(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and above, HTTP subresources are never loaded into HTTPS pages.
            wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        wSet.setCacheMode(WebSettings.LOAD_DEFAULT);
        //在UA后追加小程序标识
        wSet.setUserAgentString(wSet.getUserAgentString() + "/gx-min-program/1.2.0");
        //允许JavaScript调用window.open打开窗口
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        wSet.setDisplayZoomControls(false);
        //JsBridge
        mWebView.addJavascriptInterface(mBridge, "JSBridge");
        //WebViewClient
        PageLoadClient wvc = new PageLoadClient(mErrorProcess);
        mWebView.setWebViewClient(wvc);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Forwards each page title to the bridge, which updates the title bar.
                mBridge.setTitle(title);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back handling goes entirely to the bridge; super is not called, so the activity finishes
        // only if the bridge finishes it.
        mBridge.performBack();
    }

    @OnClick(R.id.tv_reload)
    public void onClickRefresh(View v) {
        // Checks run in order: no network first, then a reload already in progress, and only then
        // a new reload.
        if (!NetworkCompatUtil.hasConnectedNetwork(this)) {
            Toast.makeText(this, "无法访问网络，请先检查网络连接状态", Toast.LENGTH_SHORT).show();
        } else if (mRefreshProcessing) {
            Toast.makeText(this, "不要紧张，数据还在加载中...", Toast.LENGTH_SHORT).show();
        } else {
            mRefreshProcessing = true;
            // Resets the flag so that onPageFinished shows the content unless a new error arrives
            // during this reload.
            mErrorProcess.errorShowed = false;
            // INVISIBLE keeps the WebView's layout space while it reloads.
            mWebView.setVisibility(View.INVISIBLE);
            mWebView.reload();
        }
    }

    private void showContent(boolean showError) {
        if (showError) {
            // Setting errorShowed stops the pending refresh's onPageFinished from hiding the error
            // panel.
            mErrorProcess.errorShowed = true;
            mVg_error.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else {
            mVg_error.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    private class ErrorProcessor implements BaseWebViewClient.ErrorProcessor {

        boolean errorShowed;
        String focusUrl;
        @Override
        public boolean handledError23(BaseWebViewClient client, WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            return processError(request.getUrl().toString());
        }

        @Override
        public boolean handledError(BaseWebViewClient client,
                                    WebView view, int errorCode, String description, String failingUrl) {
            return processError(failingUrl);
        }

        private boolean processError(String failingUrl) {
            Logger.e("MicroProgramActivity", "processError", "failingUrl = " + failingUrl);
            if (focusUrl != null) {
                if (failingUrl.equals(focusUrl)) {
                    showContent(true);
                    return true;
                }
            } else if (failingUrl.startsWith("http://") || failingUrl.startsWith("https://")) {
                showContent(true);
                return true;
            }
            return false;
        }
    }

    private class PageLoadClient extends BaseWebViewClient {

        public PageLoadClient(BaseWebViewClient.ErrorProcessor errorProcessor) {
            super(errorProcessor);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("MicroProgramActivity",  "onPageStarted", "url = " + url);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Content is restored only at the end of a reload started by onClickRefresh, never on
            // ordinary navigation.
            if (mRefreshProcessing) {
                mRefreshProcessing = false;
                if (!mErrorProcess.errorShowed) {
                    showContent(false);
                }
            }
            Logger.d("MicroProgramActivity", "onPageFinished", "url = " + url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("MicroProgramActivity", "shouldOverrideUrlLoading", "view.canGoBack() = " + view.canGoBack());
            return super.shouldOverrideUrlLoading(view, url);
        }
        //能后退时显示返回键，否则不显示返回键
        @Override
        public void onLoadResource(WebView view, String url) {
            Logger.d("MicroProgramActivity", "onLoadResource", "view.canGoBack() = " + view.canGoBack());
            // Shows the bridge's back button only while the WebView has history to go back to.
            mBridge.setBackVisible(view.canGoBack());
            // Each loaded resource becomes the URL whose failure will trigger the error panel.
            mErrorProcess.focusUrl = url;
            super.onLoadResource(view, url);
        }
    }
}
