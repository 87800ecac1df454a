/*
 * Holds one pending ResultHandler in a process-wide singleton. An Activity passes its results to
 * the static onActivityResult. The handler is cleared after any result, and it runs only when the
 * result is RESULT_OK, so each handler fires at most once.
 */
package com.zalderix.carbon_android.common;

import android.app.Activity;
import android.content.Intent;

public final class StartForResultMediator {
    /**
     * Created lazily by get(), which is synchronized so concurrent first calls share one instance.
     */
    private static StartForResultMediator sMediator;
    private ResultHandler resultHandler;

    public static synchronized StartForResultMediator get() {
        if (sMediator == null) {
            sMediator = new StartForResultMediator();
        }
        return sMediator;
    }

    public ResultHandler getResultHandler() {
        return resultHandler;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // If get() was never called, results are dropped because no handler could have been set.
        if (sMediator != null) {
            sMediator.handleResult(activity, requestCode, resultCode, data);
        }
    }

    private void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (resultHandler != null) {
                resultHandler.handleResult(activity, data, requestCode);
                // Cleared after use so a later result cannot reach the same handler again.
                resultHandler = null;
            }
        } else {
            // A cancelled or failed result discards the pending handler without calling it.
            resultHandler = null;
        }
    }

    public interface ResultHandler {
        void handleResult(Activity activity, Intent data, int requestCode);
    }
}
