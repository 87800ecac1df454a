/*
 * Wraps another toast component and forwards each window call to it unchanged, adding only a
 * lifecycle hook. Builder-style calls return whatever the wrapped component returns, so chained
 * calls continue on that returned object, which need not be this wrapper. onLifeCycle cancels the
 * wrapped window when it gets event 32 and ignores every other event.
 */
package com.zalderix.carbon_android.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.toast.AppToastComponent;
import com.heaven7.android.component.toast.IWindow;

/**
 * the app toast component
 */
public class ToastComponentWrapper implements AppToastComponent, LifeCycleComponent {

    /**
     * Every method below calls this directly, so it must not be null.
     */
    private final AppToastComponent mCpt;

    public ToastComponentWrapper(AppToastComponent mCpt) {
        this.mCpt = mCpt;
    }

    @Override
    public IWindow setDefaultWindowConfig(IWindow.WindowConfig config) {
        return mCpt.setDefaultWindowConfig(config);
    }

    @Override
    public IWindow reset() {
        return mCpt.reset();
    }

    @Override
    public Context getContext() {
        return mCpt.getContext();
    }

    @Override
    public View getWindowView() {
        return mCpt.getWindowView();
    }

    @Override
    public int getType() {
        return mCpt.getType();
    }

    /**
     * The type arrives as a byte while getType returns an int; no conversion is done here, both go
     * straight to the wrapped component.
     */
    @Override
    public IWindow type(byte type) {
        return mCpt.type(type);
    }

    @Override
    public IWindow duration(long duration) {
        return mCpt.duration(duration);
    }

    @Override
    public IWindow gravity(int gravity) {
        return mCpt.gravity(gravity);
    }

    @Override
    public IWindow withStartAction(Runnable runnable) {
        return mCpt.withStartAction(runnable);
    }

    @Override
    public IWindow withEndAction(Runnable runnable) {
        return mCpt.withEndAction(runnable);
    }

    @Override
    public IWindow enableClick(boolean enableClick) {
        return mCpt.enableClick(enableClick);
    }

    /**
     * The layout id, parent and binder are all handed on unchanged; this wrapper does no inflation
     * of its own.
     */
    @Override
    public IWindow layout(int layoutId, ViewGroup parent, IWindow.IViewBinder binder) {
        return mCpt.layout(layoutId, parent, binder);
    }

    @Override
    public IWindow bindView(IWindow.IViewBinder binder) {
        return mCpt.bindView(binder);
    }

    @Override
    public IWindow animateStyle(int animStyle) {
        return mCpt.animateStyle(animStyle);
    }

    @Override
    public IWindow position(int x, int y) {
        return mCpt.position(x, y);
    }

    @Override
    public IWindow setOnKeyListener(View.OnKeyListener listener) {
        return mCpt.setOnKeyListener(listener);
    }

    @Override
    public void show(String text) {
        mCpt.show(text);
    }

    @Override
    public void show(int textId) {
        mCpt.show(textId);
    }

    @Override
    public boolean isShowing() {
        return mCpt.isShowing();
    }

    @Override
    public void show() {
        mCpt.show();
    }

    @Override
    public void cancel() {
        mCpt.cancel();
    }


    /**
     * Only that single event value is acted on, and cancel goes through this wrapper's own cancel,
     * which forwards to the wrapped component.
     */
    @Override
    public void onLifeCycle(Context context, int event) {
        // cancel the window on lifecycle event 32
        if (event == 32) {
            cancel();
        }
    }
}
