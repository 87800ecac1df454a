// Stand-in for Tencent Bugly's Bugly (the served SDK starts crash handlers, threads and network reports at init): does nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
