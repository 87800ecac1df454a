/*
 * Status bar helpers: setStatusTransparent colors the status bar and lets content draw under it,
 * then changeStatusTextColor picks dark or light status text by platform level, falling back to a
 * reflective vendor window flag below Marshmallow. isLightColor gives callers a brightness test
 * for choosing a text color against a background.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Common utils.
 *
 */
class CommonUtils {

    /**
     * Weighted luma 0.299R + 0.587G + 0.114B divided by 255; true when it is above one half.
     * Example: gray 128 gives 0.502, so light; gray 127 gives 0.498, so dark.
     */
    public  static boolean isLightColor(int color) {
        return 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 < 0.5;
    }

    /**
     * Reads a flag by reflection from a vendor LayoutParams class and passes it to setExtraFlags
     * as the mask; where that class or method is absent the exception is caught and printed, so
     * nothing changes.
     */
    private static void miTrans(Window window, boolean darkmode) {
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagMethod.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagMethod.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setStatusTransparent(Window window, int color, boolean isBlackStatusText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucency is cleared so the color set below is drawn as the bar background; the
            // color is only applied on Lollipop and up.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |window.getAttributes().flags );
        }
        // Runs last because setSystemUiVisibility replaces the whole flag set, so the text color
        // call decides the final flags.
        changeStatusTextColor(window, isBlackStatusText);
    }

    public static void changeStatusTextColor(Window window, boolean isBlackStatusText) {
        if (isBlackStatusText) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }else{
                miTrans(window, true);
            }
        } else {
            // Resetting the flags without LIGHT_STATUS_BAR lets the system draw light status
            // icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

}
