/*
 * Reads screen size in px from the display metrics, checks whether the soft keyboard is up, and
 * hides it.
 */
package com.zalderix.carbon_android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.zalderix.common.utils.CommonUtil;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the soft keyboard covers part of the window (visible frame shorter by over 1/4). */
    public static boolean isSoftInputShown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        // Decor 2000 px high with visible bottom at 1200: 800 > 500, so the keyboard counts as
        // shown.
        return decor.getHeight() - rect.bottom > decor.getHeight() / 4;
    }

    public static void hideInput(Activity activity) {
        CommonUtil.setKeyboardShowState(activity, false);
    }
}
