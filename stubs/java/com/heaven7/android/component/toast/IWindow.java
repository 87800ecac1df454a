// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.toast;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A small window (e.g. a toast) built from a layout; the setters return the window. */
public interface IWindow {
    IWindow setDefaultWindowConfig(WindowConfig config);

    IWindow reset();

    Context getContext();

    View getWindowView();

    int getType();

    IWindow type(byte type);

    IWindow duration(long duration);

    IWindow gravity(int gravity);

    IWindow withStartAction(Runnable runnable);

    IWindow withEndAction(Runnable runnable);

    IWindow enableClick(boolean enableClick);

    IWindow layout(int layoutId, ViewGroup parent, IViewBinder binder);

    IWindow bindView(IViewBinder binder);

    IWindow animateStyle(int animStyle);

    IWindow position(int x, int y);

    IWindow setOnKeyListener(View.OnKeyListener listener);

    void show(String text);

    void show(int textId);

    boolean isShowing();

    void show();

    void cancel();

    /** binds the window's view. */
    interface IViewBinder {
        void onBind(View view);
    }

    /** default settings of a window. */
    class WindowConfig {
    }
}
