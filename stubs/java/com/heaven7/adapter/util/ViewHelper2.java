// Replacement for heaven7's adapter library (not served here): only what this app calls, written from its callers.
package com.heaven7.adapter.util;

import android.view.View;
import android.widget.TextView;

/** Finds and sets up the views of an item; the setters return the helper. */
public class ViewHelper2 {
    private final View mRoot;

    public ViewHelper2(View root) {
        this.mRoot = root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) mRoot.findViewById(id);
    }

    public ViewHelper2 setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHelper2 setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    /** VISIBLE or GONE. */
    public ViewHelper2 setVisibility(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHelper2 setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public ViewHelper2 setOnClickListener(int id, View.OnClickListener l) {
        getView(id).setOnClickListener(l);
        return this;
    }

    public ViewHelper2 setRootOnClickListener(View.OnClickListener l) {
        mRoot.setOnClickListener(l);
        return this;
    }
}
