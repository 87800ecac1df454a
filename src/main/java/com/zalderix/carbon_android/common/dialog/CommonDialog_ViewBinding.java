/*
 * Wires clicks on the ok and cancel views of a CommonDialog to onClickOk and onClickCancel, and
 * removes those listeners in unbind. Both views are optional: a missing id is skipped, so each
 * view is kept in a field and checked again before unbinding. DebouncingOnClickListener drops
 * rapid repeat clicks, so a double tap does not call a handler twice.
 */
package com.zalderix.carbon_android.common.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zalderix.carbon_android.R;

public class CommonDialog_ViewBinding implements Unbinder {
    private CommonDialog target;

    private View okView;
    private View cancelView;

    @UiThread
    public CommonDialog_ViewBinding(final CommonDialog target, View source) {
        this.target = target;

        View view;
        // findViewById returns null for an absent id, which matches the @Optional on the handlers.
        view = source.findViewById(R.id.tv_ok);
        if (view != null) {
            okView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickOk(p0);
                }
            });
        }
        view = source.findViewById(R.id.tv_cancel);
        if (view != null) {
            cancelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickCancel(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Unbind may run only once; a null target marks a binding that is already cleared.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        if (okView != null) {
            okView.setOnClickListener(null);
            okView = null;
        }
        if (cancelView != null) {
            cancelView.setOnClickListener(null);
            cancelView = null;
        }
    }
}
