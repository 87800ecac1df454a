// Replacement for heaven7's third-sdk (not served here): only what this app calls, written from its callers.
package com.heaven7.android.third.sdk.weixin;

public interface IWXShareCallback {
    void onShareSuccess();

    void onShareFailed(String msg);
}
