// Replacement for heaven7's third-sdk (not served here): only what this app calls, written from its callers.
package com.heaven7.android.third.sdk;

public final class Config {
    public static String WECHAT_APP_ID;
    public static String WECHAT_APP_SECRET;
    /** Side (px) of a shared page's thumbnail. */
    public static int THUMB_SIZE = 150;
}
