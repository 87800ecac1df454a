/*
 * Connects a web page shown in a WebView to the native title bar held by an H5ProtocolDelegate.
 * The constructor installs default menu items and back and minimize actions. The page can then
 * restyle the bar from its URL's backgroundColor and title query parameters or from a HeaderData
 * object; both paths pick black or white foreground by whether the background is light. Back steps
 * through WebView history and finishes the task with MultiTaskRunner once history runs out, unless
 * the header names a page JavaScript function to call instead. Header menu entries become
 * MenuItems that run a named page function.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zalderix.carbon_android.common.microprogram.bean.AppData;
import com.zalderix.carbon_android.common.microprogram.bean.HeaderData;
import com.zalderix.carbon_android.common.microprogram.bean.TokenData;
import com.zalderix.common.network.AppConfig;
import com.heaven7.android.third.sdk.weixin.IWXShareCallback;
import com.heaven7.core.util.Logger;

import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

/**
 * 定义类
 * 实现 H5响应类， 处理H5协议事件
 */
public final class SimpleH5Responder implements H5Responder, IWXShareCallback {

    /**
     * The activity handed to MultiTaskRunner whenever the page is closed rather than navigated
     * back.
     */
    private final Activity mActivity;
    //webview 对象
    private final WebView mWebView;
    //H5协议委托者
    private final H5ProtocolDelegate delegate;
    /**
     * h5BackAction value that hides the back button; any other value, including null, leaves it
     * visible.
     */
    private static final String ACTION_HIDE = "hide";//隐藏返回按钮的h5返回动作值

    //定义有参构造方法
    public SimpleH5Responder(Activity mActivity, WebView mWebView, H5ProtocolDelegate delegate) {
        this.mActivity = mActivity;//activity对象
        this.mWebView = mWebView;//webview对象
        this.delegate = delegate;//H5ProtocolDelegate对象
        // Runs last in the constructor, because the defaults need delegate and mWebView already
        // assigned; applyFromUrl or applyHeader can later replace the back action installed here.
        setDefault();//设置默认状态
    }

    @Override
    public void performBack() {//处理返回按钮
        // A visible back view is clicked so its own click handling runs; when the page has hidden
        // it, the task is finished directly.
        ImageView imageView = delegate.getTitleBar().getBackView();
        if (imageView.getVisibility() == View.VISIBLE) {
            imageView.performClick();
        } else {
            new MultiTaskRunner(mActivity).finish();
        }
    }

    @Override
    public void setTitle(String title) {//设置title
        delegate.setTitle(title);
    }

    public void setBackVisible(boolean visible) {//设置返回按钮是否显示
        delegate.setBackVisible(visible);
    }

    /**
     * 设置默认事件
     */
    private void setDefault() {
        //设置默认标题按钮
        List<MenuItem> list = MenuDialogHelper.buildMenuItems(mWebView, true);
        // Each default item built by MenuDialogHelper for this WebView is added to the delegate.
        for (MenuItem o : list) {
            delegate.addMenuItem(o);
        }
        //设置监听
        delegate.setBackAction(new Runnable() {
            @Override
            public void run() {
                // Default back: go back in WebView history, or finish when there is none.
                onClickNormalBack();
            }
        });
        //最小化动作监听
        delegate.setMinimizeAction(new Runnable() {
            @Override
            public void run() {
                // Minimizing finishes through MultiTaskRunner without looking at WebView history.
                new MultiTaskRunner(mActivity).finish();
            }
        });
    }
    //根据传的参数， 设置返回按钮是显示黑色还是白色（根据传入背景颜色判断）
    private static int getInvertColor(int color) {
        // A background judged light gets black foreground; any other gets white.
        if (CommonUtils.isLightColor(color)) {//返回黑色
            return Color.BLACK;
        }
        return Color.WHITE;//返回白色
    }

    /**
     * 从给的url带的参数返回显示样式（包括title） 并设置title
     * @param url 页面地址
     */
    @Override
    public void applyFromUrl(String url) {
        try {
            // Only the query part is read; for a URL ending ?title=Home&backgroundColor=%23FFFFFF
            // the query is title=Home&backgroundColor=%23FFFFFF.
            String query = new URL(url).getQuery();
            if (query != null) {
                // Decoding happens before splitting, so %23 becomes # and the color reaches
                // Color.parseColor as #FFFFFF.
                query = URLDecoder.decode(query);//解码url中的查询参数
            }
            Logger.d("SimpleH5Responder", "applyFromUrl", "url = " + url);
            Logger.d("SimpleH5Responder", "applyFromUrl", "query = " + query);
            if (query != null) {
                String[] queries = query.split("&");
                String backgroundColor = null;
                String title = null;
                for (String item : queries) {
                    // A pair without '=' or with an empty value splits into fewer than two parts
                    // and is skipped; unknown keys fall through the switch, and a repeated key
                    // keeps its last value.
                    String[] value = item.split("=");
                    if (value.length < 2) {
                        continue;
                    }
                    switch (value[0]) {
                        case "backgroundColor":
                            backgroundColor = value[1];
                            break;
                        case "title":
                            title = value[1];
                            break;
                    }
                }
                if (backgroundColor != null) {
                    // Color.parseColor throws on an unrecognised string; the catch below then
                    // skips the rest of the styling, including the title.
                    int color = Color.parseColor(backgroundColor);//返回一个背景颜色的解析值。
                    int contentColor = getInvertColor(color);
                    delegate.setTitleBackgroundColor(color);//设置标题栏背景颜色
                    delegate.setStatusBar(color, CommonUtils.isLightColor(color));
                    delegate.setBackColor(contentColor);
                    delegate.setMenuColor(contentColor);
                    // The back action is reinstalled with the same history-then-finish behaviour
                    // as the default.
                    delegate.setBackAction(new Runnable() {
                        @Override
                        public void run() {
                            onClickNormalBack();
                        }
                    });
                    delegate.setTitleTextColor(contentColor);
                }
                if (title != null) {
                    delegate.setTitle(title);
                }
            } else {
                Logger.d("SimpleH5Responder", "applyFromUrl", "query = null.");
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or bad color, is only printed; delegate calls
            // made before it stay in effect.
            e.printStackTrace();
        }
    }
    //根据传过来的参数解析出 样式数据
    @Override
    public void applyHeader(HeaderData header) {
        //获得背景颜色
        int color = header.getColorInt();
        // Final so the back Runnable can capture it; null means normal back, otherwise it names a
        // page function.
        final String h5BackAction = header.getH5BackAction();
        //设置状态栏
        delegate.setStatusBar(color, CommonUtils.isLightColor(color));
        delegate.setTitleBackgroundColor(color);
        delegate.setBackColor(getInvertColor(color));
        //设置返回按钮显示
        if (ACTION_HIDE.equals(h5BackAction)) {
            delegate.setBackVisible(false);
        } else {
            delegate.setBackVisible(true);
        }
        //设置返回按钮
        delegate.setBackAction(new Runnable() {
            @Override
            public void run() {
                // The name is turned into a call only when back is pressed, e.g. goBack becomes
                // javascript:goBack().
                if (h5BackAction == null) {
                    onClickNormalBack();
                } else {
                    String js = "javascript:" + h5BackAction + "()";
                    mWebView.evaluateJavascript(js, new JsCallback(js));//对JS添加回调处理
                }
            }
        });
        //设置标题
        delegate.setTitle(header.getTitle());
        delegate.setTitleTextColor(getInvertColor(color));
        //添加menu
        List<HeaderData.MenuData> datas = header.getMenuDatas();
        // A null or empty menu list adds nothing.
        if (datas != null && datas.size() > 0) {
            for (HeaderData.MenuData data : datas) {
                delegate.addMenuItem(createMenuItem(data));
            }
        }
    }

    @Override
    public void onShareSuccess() {

    }

    @Override
    public void onShareFailed(String msg) {

    }
    //处理返回按钮
    private void onClickNormalBack() {
        // WebView history is used up first; only when no earlier page is left does the task
        // finish.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            new MultiTaskRunner(mActivity).finish();
        }
    }
    //获得token
    @Override
    public String getToken(AppData data) {
        // The token comes from the global AppConfig, whatever AppData is passed in.
        String token = AppConfig.get().getToken();//从appConfig对象拿到token
        return token;//并把token返回出去
    }
    //创建menuItem对象
    private MenuItem createMenuItem(HeaderData.MenuData menuData) {
        MenuItem item = new MenuItem();
        item.setText(menuData.getText());//设置menuItem名
        //设置点击事件回调
        final String js = "javascript:" + menuData.getH5Callback() + "()";
        item.setAction(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(js, new JsCallback(js));//对JS添加回调处理
            }
        });
        return item;//返回menuItem对象
    }
    //未提供用户信息，返回null
    @Override
    public String getUserInfo(TokenData tokenData) {
        return null;
    }
}
