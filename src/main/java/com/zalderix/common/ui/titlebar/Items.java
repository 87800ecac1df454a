/*
 * Type tags used to find title bar items by type, plus factories for text and image item builders.
 */
package com.zalderix.common.ui.titlebar;

public final class Items {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ADD = 2;
    public static final int TYPE_SEARCH = 3;
    public static final int TYPE_MY_TEAMS = 4;
    public static final int TYPE_NOTICE_EDIT = 5;
    public static final int TYPE_MENU_TEXT = 6;
    public static final int TYPE_CLOSE = 7;
    public static final int TYPE_HISTORY = 8;
    public static final int TYPE_DOWLOAD = 9;
    public static final int TYPE_MORE = 10;
    public static final int TYPE_MONTH = 11;
    public static final int TYPE_PREVIEW = 12;
    public static final int TYPE_SHARE = 13;
    public static final int TYPE_MICRO = 14;
    public static final int TYPE_SELECT_ALL = 15;
    public static final int TYPE_MENU = 16;
    /**
     * A lookup by type returns the first matching item, so each value should tag at most one item
     * per binder.
     */
    public static final int TYPE_SUB_TITLE = 100;


    public static TextItemBuilder newTextBuilder() {
        // Every call returns a new builder, and nothing is shared between calls.
        return new TextItemBuilder();
    }

    public static ImageItemBuilder newImageBuilder() {
        return new ImageItemBuilder();
    }
}
