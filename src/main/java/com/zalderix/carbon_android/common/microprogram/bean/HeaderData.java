package com.zalderix.carbon_android.common.microprogram.bean;

import android.graphics.Color;

import java.util.List;

/**
 * Title bar style sent by the H5 page ("header"): colour, title, back action and menu entries.
 */
public class HeaderData implements ColorValueDelegate {
    private String color; // e.g. "#ffffff"
    private String title;
    private String h5BackAction; // "hide" hides the back button, else a JS function name
    private List<MenuData> menuDatas;

    /** The colour as an int; white when absent or unreadable. */
    @Override
    public int getColorInt() {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getH5BackAction() {
        return h5BackAction;
    }

    public List<MenuData> getMenuDatas() {
        return menuDatas;
    }

    public static class MenuData {
        private String text;
        private String h5Callback; // JS function called on a tap

        public String getText() {
            return text;
        }

        public String getH5Callback() {
            return h5Callback;
        }
    }
}
