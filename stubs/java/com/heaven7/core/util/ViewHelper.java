// Replacement for heaven7's android core util (not served here): only what this app calls, written from its callers.
package com.heaven7.core.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.heaven7.core.util.viewhelper.action.Getters;

/** Finds (and caches) the views under a root and sets their properties. */
public class ViewHelper {
    private final View mRoot;
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHelper(View root) {
        this.mRoot = root;
    }
    public View getRootView() {
        return mRoot;
    }
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = mViews.get(id);
        if (v == null) {
            v = mRoot.findViewById(id);
            mViews.put(id, v);
        }
        return (T) v;
    }
    public ViewHelper setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
    public ViewHelper setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }
    public ViewHelper setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }
    public ViewHelper setVisibility(int id, boolean visible) {
        return setVisibility(id, visible ? View.VISIBLE : View.GONE);
    }
    public ViewHelper setOnClickListener(int id, View.OnClickListener l) {
        getView(id).setOnClickListener(l);
        return this;
    }
    public ViewHelper setRootOnClickListener(View.OnClickListener l) {
        mRoot.setOnClickListener(l);
        return this;
    }
    /** Hands the view's background to the getter; a background that isn't a GradientDrawable is replaced by a new one. */
    public ViewHelper performViewGetter(int id, Getters.GradientDrawableGetter getter) {
        View v = getView(id);
        Drawable d = v.getBackground();
        GradientDrawable bg;
        if (d instanceof GradientDrawable) {
            bg = (GradientDrawable) d.mutate();
        } else {
            bg = new GradientDrawable();
            v.setBackground(bg);
        }
        getter.onGotBackground(bg, v, this);
        return this;
    }

    public interface IImageLoader {
        void load(String url, ImageView imageView);
    }
}
