/*
 * Connects BaseActivity's optional back view. It looks up R.id.iv_back in the source view and,
 * when the view exists, attaches a debouncing click listener that calls onClickBack; unbind
 * detaches that listener and drops the target.
 */
package com.zalderix.carbon_android;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View view;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;
        View view = source.findViewById(R.id.iv_back);
        if(view != null){
            this.view = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClickBack(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        if(view != null){
            view.setOnClickListener(null);
            view = null;
        }
    }
}
