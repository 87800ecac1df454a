// Replacement for heaven7's third-sdk (not served here): only what this app calls, written from its callers.
package com.heaven7.android.third.sdk;

import com.heaven7.android.third.sdk.weixin.IWXLoginCallback;

import java.util.Map;

/** Posts the WeChat login data to the app's server. */
public interface NetworkApi {
    void login(String url, Map<String, String> jsonData, IWXLoginCallback callback);
}
