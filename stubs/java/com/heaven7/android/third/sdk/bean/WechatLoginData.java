// Replacement for heaven7's third-sdk (not served here): only what this app calls, written from its callers.
package com.heaven7.android.third.sdk.bean;

/** The server's answer to a WeChat login (parsed with Gson by the app; no field is read here). */
public class WechatLoginData {
}
