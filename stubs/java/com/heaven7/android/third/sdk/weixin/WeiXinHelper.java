// Replacement for heaven7's third-sdk (not served here): only what this app calls, written from its callers.
package com.heaven7.android.third.sdk.weixin;

import android.content.Context;
import android.graphics.Bitmap;

import com.heaven7.android.third.sdk.Config;
import com.heaven7.android.third.sdk.IImageParser;
import com.heaven7.android.third.sdk.NetworkApi;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares to WeChat through its SDK (app id from {@link Config}, set before the first get()).
 * WeChat answers through BaseWXEntryActivity, which hands the response to {@link #onResp}.
 */
public final class WeiXinHelper {
    private static WeiXinHelper sInstance;
    private final Context mContext;
    private final IWXAPI mApi;
    private final Map<String, IWXShareCallback> mShareCallbacks = new HashMap<>();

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
    }
    // The app never starts a WeChat login here, so its NetworkApi is not called.
    public void setNetworkApi(NetworkApi api) {
    }

    /** Shares a web page with the icon as thumbnail, to the timeline or to a chat. */
    public void shareWebUrlWithIcon(Bitmap icon, String url, String title, String desc, boolean toTimeline,
                                    IWXShareCallback callback) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        msg.setThumbImage(Bitmap.createScaledBitmap(icon, Config.THUMB_SIZE, Config.THUMB_SIZE, true));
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

    /** @return null when sent, else why not. */
    private String send(BaseReq req) {
        if (!mApi.isWXAppInstalled()) {
            return "WeChat is not installed";
        }
        return mApi.sendReq(req) ? null : "WeChat refused the request";
    }

    /** WeChat's answer to a request sent here (called by BaseWXEntryActivity). */
    public void onResp(BaseResp resp) {
        IWXShareCallback cb = mShareCallbacks.remove(resp.transaction);
        if (cb == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            cb.onShareSuccess();
        } else {
            cb.onShareFailed(resp.errStr);
        }
    }
}
