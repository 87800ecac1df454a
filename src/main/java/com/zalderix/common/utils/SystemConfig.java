package com.zalderix.common.utils;

import android.content.Context;

public class SystemConfig {

    /** Height of the status bar in px, 0 if the system doesn't say. */
    public static int getSystemUIHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
