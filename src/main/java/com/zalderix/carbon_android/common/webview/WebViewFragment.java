/*
 * Hosts a web page in a fragment and wires it to the app's title bar, pull-to-refresh, a
 * JavaScript bridge and a network-error panel. handleIntentParameter copies the URL and display
 * flags from the arguments, and onInitialize uses them to set up the views, install the WebView
 * clients and bridge, and start the load. The chrome client's progress callbacks drive the loading
 * overlay and the title's back icon. Load failures go through ErrorProcessor, which compares the
 * failing URL with the last resource recorded by PageLoadClient to decide whether to swap the page
 * for the error panel. onDestroy disposes the bridge processor and then destroys the WebView.
 */
package com.zalderix.carbon_android.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalderix.carbon_android.BaseFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.KickProcessor;
import com.zalderix.carbon_android.common.event.IBusEvent;
import com.zalderix.carbon_android.common.microprogram.BaseChromeClient;
import com.zalderix.carbon_android.common.microprogram.BaseWebViewClient;
import com.zalderix.carbon_android.common.microprogram.MenuDialogHelper;
import com.zalderix.carbon_android.common.microprogram.MenusDialog;
import com.zalderix.carbon_android.utils.CommonUtils;
import com.zalderix.common.ui.WebViewScroll;
import com.zalderix.common.ui.titlebar.Items;
import com.zalderix.common.ui.titlebar.SimpleViewBinder;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.zalderix.common.ui.titlebar.StyledTitleBarHelper;
import com.zalderix.common.utils.EventBusHelper;
import com.heaven7.android.util2.NetworkCompatUtil;
import com.heaven7.core.util.AppUtils;
import com.heaven7.core.util.Logger;
import com.heaven7.core.util.PackageUtil;
import com.heaven7.java.base.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class WebViewFragment extends BaseFragment {
    private static final String TAG = "WebViewActivity";

    /**
     * Argument keys read once in handleIntentParameter; each missing key falls back to the default
     * given there.
     */
    public static final String KEY_URL = "ext_url";
    public static final String KEY_PDF = "file:///android_asset/pdf.html?";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BACK = "back";
    public static final String KEY_ONLY_BACK = "onlyShowBack";
    public static final String KEY_SHOW_BACK = "showBack";
    public static final String KEY_SHOW_TITLE = "showTitle";
    public static final String KEY_TITLE_SIZE = "titleSize";
    public static final String KEY_MINI_PROGRAM = "mini_program";
    public static final String KEY_TOP_VIEW= "top_view";
    public static final String KEY_SUPPORT_ZOOM= "support_zoom";

    protected WebViewScroll mWebView;
    private StyledTitleBar mTitleBar;
    private ProgressBar webProgress;
    private boolean isBack;//true 返回默认为返回的原生的返回
    private boolean onlyShowBack;//是否仅显示返回的按钮
    private boolean showBack;//true 默认显示返回
    private boolean showTitle;//默认显示标题 隐藏不隐藏 空间占有
    /**
     * Created in handleIntentParameter, given the arguments in onInitialize and released in
     * onDestroy.
     */
    private KickProcessor mKickPro;
    /**
     * When true, the next onPageFinished clears it and hides the error panel, unless an error was
     * already shown.
     */
    private boolean mRefreshProcessing;
    private HybridJsManager mJsManager;
    private HybridJsProcessorImpl mHybridProcessor;
    /**
     * Shared state: PageLoadClient writes its focusUrl on every resource load, and
     * showContent(true) sets its errorShowed flag.
     */
    private ErrorProcessor mErrorProcess = new ErrorProcessor();
    private ViewGroup mError;
    private TextView reloadView, errorTipView;
    private StyledTitleBarHelper mHelper;
    private MenusDialog mMenuDialog;
    private String title;
    private boolean isMiniProgram;//是否是小程序，不是的话就不显示小程序
    /**
     * Outside scroll observer; the WebView's own scroll callback forwards to it only while it is
     * non-null.
     */
    private WebViewScroll.onScrollTop listener;
    private boolean isRefresh;//刷新阻止进度条弹出
    private SwipeRefreshLayout swipeRefreshLayout;
    private View topView;
    private String mUrl;
    /**
     * Title text size in sp from the arguments; 0 means setBack leaves the size unchanged.
     */
    private int textSize;
    private boolean showTopView;
    private boolean supportZoom;

    public WebViewScroll getWebView() {
        return mWebView;
    }

    @Override
    public void handleIntentParameter(Context context) {
        super.handleIntentParameter(context);
        mKickPro = new KickProcessor(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUrl = bundle.getString(KEY_URL);
            title = bundle.getString(KEY_TITLE);
            isBack = bundle.getBoolean(KEY_BACK, true);
            onlyShowBack = bundle.getBoolean(KEY_ONLY_BACK, false);
            showBack = bundle.getBoolean(KEY_SHOW_BACK, false);
            showTitle = bundle.getBoolean(KEY_SHOW_TITLE, true);
            textSize = bundle.getInt(KEY_TITLE_SIZE, 0);
            isMiniProgram = bundle.getBoolean(KEY_MINI_PROGRAM, true);
            showTopView = bundle.getBoolean(KEY_TOP_VIEW, false);
            supportZoom =  bundle.getBoolean(KEY_SUPPORT_ZOOM,false);
        }
    }

    @Override
    public void onInitialize(Context context, Bundle saveInstanceState) {
        AppUtils.fitStatusBarTextColor(getActivity().getWindow(),true);
        topView = getView().findViewById(R.id.top_view);
        mWebView = getView().findViewById(R.id.webview);
        webProgress=getView().findViewById(R.id.web_pro);
        mTitleBar = getView().findViewById(R.id.stb);
        swipeRefreshLayout = getView().findViewById(R.id.swipe_fresh);
        mTitleBar.setVisibility(showTitle?View.VISIBLE:View.GONE);

        mError = getView().findViewById(R.id.vg_net_error);
        reloadView = mError.findViewById(R.id.tv_reload);
        errorTipView = mError.findViewById(R.id.tv_notice);

        mHelper = new StyledTitleBarHelper(getActivity(), mTitleBar);
        topView.setVisibility(showTopView?View.VISIBLE:View.GONE);

        // Retry checks connectivity again. Offline, it shows a toast and keeps the error panel.
        // Online, it shows the page and sets isRefresh, so the loading overlay stays hidden until
        // progress reaches 100.
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkCompatUtil.hasConnectedNetwork(getContext())) {
                    Toast.makeText(getContext(), "网络错误，请检查网络连接", Toast.LENGTH_SHORT).show();
                    showNetError(false);
                } else {
                    showNetError(true);
                    isRefresh=true;
                    mWebView.reload();
                }
            }
        });

        if (!NetworkCompatUtil.hasConnectedNetwork(context)) {
            showNetError(false);
        }

        initTitleBar();
        initSwipe();
        initWebView();
        mKickPro.process(getArguments());
        // A URL ending in .apk is passed to PackageUtil.openWebURL instead of being loaded, and
        // the host activity is finished.
        if (mUrl.endsWith(".apk")) {
            PackageUtil.openWebURL(getActivity(), mUrl);
            getActivity().finish();
        } else {
            initLoad();
        }
    }

    /**
     * Clearing the cache and history before the load means canGoBack starts out false, which
     * setBack and the back button use to tell the first page from later ones.
     */
    public void initLoad() {
        mError.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.loadUrl(mUrl);
    }

    public void setOnScrollTop(WebViewScroll.onScrollTop listener) {
        this.listener = listener;
    }

    /**
     * Links the WebView to the refresh layout and routes pull-to-refresh and scroll callbacks.
     */
    private void initSwipe() {
        mWebView.setSwipeRefreshLayout(swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefresh keeps onProgressChanged from showing the loading overlay during a
                // pull-to-refresh reload.
                isRefresh=true;
                mWebView.reload();
                // The spinner is stopped right away rather than when the page finishes; load
                // progress is reported only through onProgressChanged.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        mWebView.setOnScrollTop(new WebViewScroll.onScrollTop() {
            @Override
            public void isTop(boolean isTop) {
                if (listener != null) {
                    listener.isTop(isTop);
                }
            }

            @Override
            public void scroll(int l, int t, int oldl, int oldt) {
                if (listener != null) {
                    listener.scroll(l, t, oldl, oldt);
                }
            }
        });
    }

    /**
     * Despite its name, this also navigates: when WebView history exists it goes back one page and
     * returns true. False tells the caller to handle the back press itself.
     */
    public boolean canGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check matters because destroyWebView sets mWebView to null.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }


    @Override
    public void onDestroy() {
        mHybridProcessor.dispose();
        mKickPro.onDestroy();
        //destroy webview
        destroyWebView();
        super.onDestroy();
    }

    /**
     * Setting the field to null makes a second call a no-op and makes onResume and onPause skip
     * the WebView.
     */
    public void destroyWebView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }


    private void initTitleBar() {
        mHelper.setupForBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebView history is consumed first. With no history, the activity's back handling
                // runs only when isBack is true; otherwise the click does nothing.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (isBack) {
                        getActivity().onBackPressed();
                    }
                }
            }
        });
        // Adds the mini-program menu item, which opens the share menu dialog.
        if (isMiniProgram) {
            mTitleBar.getMenuBinder().setMenus(getActivity(), Items.TYPE_MICRO);
            SimpleViewBinder.Item item = mTitleBar.getItemByType(Items.TYPE_MICRO);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuDialog();
                }
            });
            item.bind(getActivity());
        }

        // The argument title is used only when it is non-empty and onlyShowBack is false.
        // onReceivedTitle may replace it later with the page's own title.
        if (!TextUtils.isEmpty(title) && !onlyShowBack) {
            mHelper.setTitle(title);
        } else {
            mHelper.setTitle("");
        }
    }

    /**
     * netOk true shows the page and hides the error panel; false does the reverse.
     */
    private void showNetError(boolean netOk) {
        if (netOk) {
            mWebView.setVisibility(View.VISIBLE);
            mError.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.GONE);
            mError.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // Fixes text zoom at 100 percent. Pinch zoom is supported, but built-in zoom controls are
        // enabled only when the support_zoom argument is true, and their on-screen buttons are
        // always hidden.
        settings.setTextZoom(100);
        settings.setSupportZoom(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTP subresources are refused on HTTPS pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Together with clearCache in initLoad, every load fetches fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(supportZoom);

        PageLoadClient client = new PageLoadClient(mErrorProcess);
        mWebView.setWebViewClient(client);

        mWebView.setWebChromeClient(new BaseChromeClient(getActivity()) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!onlyShowBack) {
                    // Titles containing "http", such as a bare URL, are ignored, so the current
                    // title stays.
                    if (!title.contains("http")) {//网页返回自带title
                        mHelper.setTitle(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.d(TAG, "onProgressChanged" + newProgress);
                if (!isRefresh || newProgress == 100) {
                    if (newProgress == 100) {
                        isRefresh = false;// the refresh is done, so later loads show the loading again
                        hideSimpleLoading();
                        webProgress.setVisibility(View.GONE);
                    } else if (newProgress > 10) {
                        showSimpleLoading(true,getResources().getString(R.string.web_load_text));
                        webProgress.setVisibility(View.GONE);
                        webProgress.setProgress(newProgress);
                    }
                }
                setBack();
            }
        });
        initH5Events();
    }

    /**
     * Updates the title view's back icon from the current history and notifies listeners for the
     * tab-hosted pages.
     */
    private void setBack() {
        TextView view = mTitleBar.getViewByType(Items.TYPE_TITLE);
        if(textSize!=0){
            view.setTextSize(textSize);
        }
        // A page with history forces size 18 and shows the back icon, which overrides any textSize
        // set above. Without history, the icon shows only if showBack is true, and is cleared only
        // when onlyShowBack is false.
        if (mWebView.canGoBack()) {
            view.setTextSize(18);
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        } else {
            if (showBack) {
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
            } else {
                if (!onlyShowBack) {
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
        // Compares the starting URL, not the current one. For the three tab H5 pages it posts
        // TYPE_SHOW_TAB with canGoBack as the extra on every progress update.
        if (mUrl.equals(Servers.URL_CARBON_NO_LOGIN_H5) || mUrl.equals(Servers.URL_CARBON_H5) || mUrl.equals(Servers.URL_CLOUD_H5)) {
            EventBusHelper.Event event = new EventBusHelper.Event();
            event.setExtra(mWebView.canGoBack());
            EventBusHelper.postEvent(IBusEvent.TYPE_SHOW_TAB, event);
        }
    }

    /**
     * The processor gets its default handlers and a provider over this WebView, then is wrapped by
     * HybridJsManager. Page scripts reach the manager as the global JSBridge. It is added before
     * loadUrl because a JavaScript interface becomes visible to a page only on a load after it is
     * added.
     */
    private void initH5Events() {
        mHybridProcessor = new HybridJsProcessorImpl(getActivity(), mWebView);
        mHybridProcessor.registerDefault();
        mHybridProcessor.setProvider(new HybridJsWebProvider(mWebView));
        mJsManager = new HybridJsManager(mHybridProcessor);
        mWebView.addJavascriptInterface(mJsManager, "JSBridge");
    }

    /**
     * Both error callbacks funnel into processError; the boolean result is returned to
     * BaseWebViewClient.
     */
    private class ErrorProcessor implements BaseWebViewClient.ErrorProcessor {
        /**
         * Most recent resource URL seen by onLoadResource; null until the first resource loads.
         */
        String focusUrl;
        /**
         * Set by showContent(true); while set, onPageFinished does not hide the error panel.
         */
        boolean errorShowed;

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public boolean handledError23(BaseWebViewClient client, WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            return processError(request.getUrl().toString());
        }

        @Override
        public boolean handledError(BaseWebViewClient client, WebView view, int errorCode, String description, String failingUrl) {
            return processError(failingUrl);
        }

        private boolean processError(String failingUrl) {
            String ext = FileUtils.getFileExtension(failingUrl);
            if (!com.heaven7.java.base.util.TextUtils.isEmpty(ext) && CommonUtils.isImage(ext)) {
                Logger.w(TAG, "processError", "ignore image loadfailed. failingUrl = " + failingUrl);
                return true;
            }
            Logger.e(TAG, "processError", "failingUrl = " + failingUrl);
            if (failingUrl.contains("api/app/")) {
                showContent(false);
            } else {
                if (focusUrl != null) {
                    if (failingUrl.equals(focusUrl)) {
                        showContent(true);
                        return true;
                    }
                } else {
                    if (failingUrl.startsWith("http://") || failingUrl.startsWith("https://")) {
                        showContent(true);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * true shows the error panel and marks errorShowed; false shows the page.
     */
    private void showContent(boolean showError) {
        if (showError) {
            mErrorProcess.errorShowed = true;
            mError.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else {
            mError.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    private class PageLoadClient extends BaseWebViewClient {

        public PageLoadClient(BaseWebViewClient.ErrorProcessor errorProcessor) {
            super(errorProcessor);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d(TAG, "onPageStarted", "url = " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs only when a refresh flagged mRefreshProcessing; the page is revealed only if no
            // error panel is up.
            if (mRefreshProcessing) {
                mRefreshProcessing = false;
                if (!mErrorProcess.errorShowed) {
                    showContent(false);
                }
            }
            Logger.d(TAG, "onPageFinished", "url = " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(TAG, "shouldOverrideUrlLoading: " + url);
            Logger.d(TAG, "shouldOverrideUrlLoading", "view.canGoBack() = " + view.canGoBack());
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Logger.d(TAG, "onLoadResource", "view.canGoBack() = " + view.canGoBack());
            // Recorded before the base class handles it, so processError always compares against
            // the newest resource request.
            mErrorProcess.focusUrl = url;
            super.onLoadResource(view, url);
        }
    }

    /**
     * Dropping the reference makes the next showMenuDialog build a new dialog.
     */
    private void dismissMenuDialog() {
        if (mMenuDialog != null) {
            mMenuDialog.dismiss();
            mMenuDialog = null;
        }
    }

    /**
     * Builds a fresh dialog on each call from the WebView's share items. Each item's completion
     * callback dismisses the dialog through dismissMenuDialog.
     */
    private void showMenuDialog() {
        List<MenusDialog.Item> items = new ArrayList<>();
        items.addAll(MenuDialogHelper.buildShareItems(mWebView, false, new Runnable() {
            @Override
            public void run() {
                dismissMenuDialog();
            }
        }));
        mMenuDialog = new MenusDialog.Builder()
                .setContext(getActivity())
                .setLayoutId(R.layout.dialog_menus)
                .setItemsRootViewId(R.id.vg_menus)
                .setCancelViewId(R.id.tv_cancel)
                .setItemLayoutId(R.layout.view_item)
                .setItemTextViewId(R.id.tv_item)
                .addItems(items)
                .build();
        mMenuDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_web_view;
    }
}
