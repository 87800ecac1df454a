/*
 * Attaches a debounced click on the cancel icon that calls onClickCancel, and removes it in
 * unbind. The icon is optional: if the layout lacks iv_cancel, nothing is attached and unbind
 * skips it.
 */
package com.zalderix.carbon_android.common.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zalderix.carbon_android.R;

public class CooperationDialog_ViewBinding implements Unbinder {
    private CooperationDialog target;

    private View cancelView;

    @UiThread
    public CooperationDialog_ViewBinding(final CooperationDialog target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.iv_cancel);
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
        // Throws on a second unbind, since target is cleared the first time.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        if (cancelView != null) {
            cancelView.setOnClickListener(null);
            cancelView = null;
        }
    }
}
