/*
 * Plain holder for one tab: label text, an icon resource int, the class name of the fragment to
 * show, and a root view attached later.
 */
package com.zalderix.common;

import android.view.View;

public class TabItem {

    private String text;
    private String fragName;
    private int icon;
    private View root;

    /**
     * Stores cls.getName(), the binary name (a nested class gives "Outer$Inner"), rather than the
     * class itself; a null cls throws NullPointerException, and root stays null until setRoot.
     */
    public static TabItem of(String text, int icon, Class cls){
        TabItem item = new TabItem();
        item.setText(text);
        item.setIcon(icon);
        item.setFragName(cls.getName());
        return item;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getFragName() {
        return fragName;
    }

    public void setFragName(String fragName) {
        this.fragName = fragName;
    }

    public View getRoot() {
        return root;
    }

    public void setRoot(View root) {
        this.root = root;
    }
}
