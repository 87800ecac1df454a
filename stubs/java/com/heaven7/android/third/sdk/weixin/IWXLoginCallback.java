// Replacement for heaven7's third-sdk (not served here): only what this app calls, written from its callers.
package com.heaven7.android.third.sdk.weixin;

import com.heaven7.android.third.sdk.bean.WechatLoginData;

public interface IWXLoginCallback {
    void onLoginSuccess(WechatLoginData data);

    /** @param code WeChat's error code, or 0 (as the app's NetworkApi reports) for server/parse errors. */
    void onLoginFailed(int code, Exception e);
}
