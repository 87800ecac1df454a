// Replacement for heaven7's android core util (not served here): only what this app calls, written from its callers.
package com.heaven7.core.util.viewhelper.action;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.heaven7.core.util.ViewHelper;

public final class Getters {
    /** Gets a view's background as a GradientDrawable (see ViewHelper.performViewGetter). */
    public abstract static class GradientDrawableGetter {
        public abstract void onGotBackground(GradientDrawable bg, View view, ViewHelper helper);
    }
}
