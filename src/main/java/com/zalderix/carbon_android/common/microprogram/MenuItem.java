/*
 * Pairs a menu label with a Runnable action. Both are plain mutable fields with no defaults, so
 * either may be null until it is set.
 */
package com.zalderix.carbon_android.common.microprogram;

/**
 * A title bar menu entry.
 */
public class MenuItem {
    private String text;
    private Runnable action;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Runnable getAction() {
        return action;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }
}
