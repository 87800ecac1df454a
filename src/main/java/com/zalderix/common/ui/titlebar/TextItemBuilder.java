/*
 * Collects a layout id, text, click listener and type, and copies them onto a new
 * SimpleViewBinder.TextItem on each build call. Unset fields pass their defaults: 0 for the layout
 * id and type, null for the text and listener.
 */
package com.zalderix.common.ui.titlebar;

import android.view.View;

public class TextItemBuilder {

    private int layoutId;
    private CharSequence text;
    private View.OnClickListener listener;
    private int type;

    public TextItemBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }
    public TextItemBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }
    public TextItemBuilder setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }
    public TextItemBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public SimpleViewBinder.TextItem build() {
        SimpleViewBinder.TextItem item = new SimpleViewBinder.TextItem();
        item.setText(text);
        item.setLayoutId(layoutId);
        item.setOnClickListener(listener);
        item.setType(type);
        return item;
    }
}
