// Replacement for heaven7's android core util (not served here): only what this app calls, written from its callers.
package com.heaven7.core.util;

import android.os.Handler;
import android.os.Looper;

public final class MainWorker {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Posts the task to the main thread's queue (also when called on the main thread). */
    public static boolean post(Runnable task) {
        return HANDLER.post(task);
    }
}
