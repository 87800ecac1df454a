// Replacement for heaven7's third-sdk (not served here): only what this app calls, written from its callers.
package com.heaven7.android.third.sdk.weixin;

import android.content.Context;
import android.graphics.Bitmap;

import com.heaven7.android.third.sdk.Config;
import com.heaven7.android.third.sdk.IImageParser;
import com.heaven7.android.third.sdk.NetworkApi;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares to / logs in with WeChat through its SDK (app id from {@link Config}, set before the first get()).
 * WeChat answers through BaseWXEntryActivity, which hands the response to {@link #onResp}.
 */
public final class WeiXinHelper {
    private static WeiXinHelper sInstance;
    private final Context mContext;
    private final IWXAPI mApi;
    private final Map<String, IWXShareCallback> mShareCallbacks = new HashMap<>();
    private final Map<String, IWXLoginCallback> mLoginCallbacks = new HashMap<>();
    private final Map<String, String> mLoginUrls = new HashMap<>();
    private IImageParser mImageParser;
    private NetworkApi mNetworkApi;

    private WeiXinHelper(Context context) {
        mContext = context;
        mApi = WXAPIFactory.createWXAPI(context, Config.WECHAT_APP_ID, true);
        mApi.registerApp(Config.WECHAT_APP_ID);
    }
    public static synchronized WeiXinHelper get(Context context) {
        // one per application (a new application, e.g. in another test, gets a new one)
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new WeiXinHelper(context.getApplicationContext());
        }
        return sInstance;
    }
    public IWXAPI getWxApi() {
        return mApi;
    }
    public void setImageParser(IImageParser parser) {
        this.mImageParser = parser;
    }
    public void setNetworkApi(NetworkApi api) {
        this.mNetworkApi = api;
    }

    /** Shares a web page with the icon as thumbnail, to the timeline or to a chat. */
    public void shareWebUrlWithIcon(Bitmap icon, String url, String title, String desc, boolean toTimeline,
                                    IWXShareCallback callback) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        if (icon != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(icon, Config.THUMB_SIZE, Config.THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        String error = send(req);
        if (error != null) {
            callback.onShareFailed(error);
        } else {
            mShareCallbacks.put(req.transaction, callback);
        }
    }

    /**
     * Asks WeChat for a login code; the code is then posted (key "code") to url through the app's NetworkApi,
     * which reports to the callback.
     */
    public void login(String url, IWXLoginCallback callback) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login" + System.currentTimeMillis();
        req.transaction = req.state;
        String error = send(req);
        if (error != null) {
            callback.onLoginFailed(BaseResp.ErrCode.ERR_COMM, new Exception(error));
        } else {
            mLoginCallbacks.put(req.transaction, callback);
            mLoginUrls.put(req.transaction, url);
        }
    }

    /** @return null when sent, else why not. */
    private String send(BaseReq req) {
        if (!mApi.isWXAppInstalled()) {
            return "WeChat is not installed";
        }
        return mApi.sendReq(req) ? null : "WeChat refused the request";
    }

    /** WeChat's answer to a request sent here (called by BaseWXEntryActivity). */
    public void onResp(BaseResp resp) {
        boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            IWXLoginCallback cb = mLoginCallbacks.remove(resp.transaction);
            String url = mLoginUrls.remove(resp.transaction);
            if (cb == null) {
                return;
            }
            if (!ok) {
                cb.onLoginFailed(resp.errCode, new Exception(resp.errStr));
            } else if (mNetworkApi == null) {
                cb.onLoginFailed(resp.errCode, new IllegalStateException("no NetworkApi set"));
            } else {
                Map<String, String> data = new HashMap<>();
                data.put("code", ((SendAuth.Resp) resp).code);
                mNetworkApi.login(url, data, cb);
            }
        } else {
            IWXShareCallback cb = mShareCallbacks.remove(resp.transaction);
            if (cb == null) {
                return;
            }
            if (ok) {
                cb.onShareSuccess();
            } else {
                cb.onShareFailed(resp.errStr);
            }
        }
    }
}
