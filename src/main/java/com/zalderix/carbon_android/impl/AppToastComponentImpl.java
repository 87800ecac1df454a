/*
 * Shows a short text message in a BaseWindow built from the common toast layout, tinting the text
 * view's background by the window's type. Instances come from create(), which sets up the layout
 * before show can write text into it.
 */
package com.zalderix.carbon_android.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.zalderix.carbon_android.R;
import com.heaven7.android.util2.BaseWindow;
import com.heaven7.core.util.ViewHelper;
import com.heaven7.core.util.viewhelper.action.Getters;

public class AppToastComponentImpl extends BaseWindow {

    protected AppToastComponentImpl(Context mContext) {
        super(mContext);
    }

    public static AppToastComponentImpl create(Context mContext) {
        AppToastComponentImpl window = new AppToastComponentImpl(mContext);
        window.layout(R.layout.common_toast_view, null, null);
        return window;
    }

    /**
     * Get color by type
     */
    private int getColorByType() {
        // Types 3 and 4 each map to their own fixed opaque ARGB color; every other type gets the
        // default color.
        switch (getType()) {
            case 3:
                return 0xFFFFFF00;

            case 4:
                return 0xFFFF0000;

            default:
                return 0xFF00FF00;
        }
    }

    @Override
    public void show(String text) {
        new ViewHelper(getWindowView())
                .setText(R.id.tv_toast, text)
                .performViewGetter(R.id.tv_toast, new Getters.GradientDrawableGetter() {
                    @Override
                    public void onGotBackground(GradientDrawable bg, View view, ViewHelper helper) {
                        // Recolors the existing GradientDrawable background, so the shape from the
                        // layout stays and only its fill changes on each show.
                        bg.setColor(getColorByType());
                    }
                });
        show();
    }
}
