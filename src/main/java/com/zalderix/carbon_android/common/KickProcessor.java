/*
 * Wraps an Activity so callers can resolve its string resources, either plain or formatted with
 * arguments, through the Activity's Resources.
 */
package com.zalderix.carbon_android.common;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.StringRes;

public final class KickProcessor {
    private final Activity activity;

    public KickProcessor(Activity activity) {
        this.activity = activity;
    }

    /**
     * Formats the resource with the arguments, so a resource "%1$d items" with 3 gives "3 items".
     */
    public String getString(@StringRes int resId, Object... formatArgs) {
        return activity.getResources().getString(resId, formatArgs);
    }

    public String getString(@StringRes int resId) {
        return activity.getResources().getString(resId);
    }

    public void process(Bundle args) {
        args.getBoolean("KICK_OUT", false);
    }

    public void onDestroy() {
    }
}
