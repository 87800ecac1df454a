// Replacement for heaven7's android core util (not served here): only what this app calls, written from its callers.
package com.heaven7.core.util;

import android.util.Log;

public final class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
    public static void d(String tag, String method, String msg) {
        Log.d(tag, method + "(): " + msg);
    }
    public static void i(String tag, String method, String msg) {
        Log.i(tag, method + "(): " + msg);
    }
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
    public static void w(String tag, String method, String msg) {
        Log.w(tag, method + "(): " + msg);
    }
    public static void e(String tag, String method, String msg) {
        Log.e(tag, method + "(): " + msg);
    }
}
