// Stand-in for Tencent Bugly's Bugly (the served SDK starts crash handlers, threads and network reports at init): records the call only.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static Context applicationContext;
    public static String appId;
    public static boolean debug;

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context;
        Bugly.appId = appId;
        debug = isDebug;
    }
}
