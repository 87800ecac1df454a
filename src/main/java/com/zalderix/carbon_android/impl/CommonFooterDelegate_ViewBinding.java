/*
 * Fills the footer delegate's progress bar and state text from views under the given root, and
 * clears them on unbind. Construction fails if either id is missing or has another view type.
 */
package com.zalderix.carbon_android.impl;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class CommonFooterDelegate_ViewBinding implements Unbinder {
    private CommonFooterDelegate target;

    public CommonFooterDelegate_ViewBinding(CommonFooterDelegate target, View source) {
        this.target = target;

        target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
        target.mTv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTv_state'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonFooterDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw IllegalStateException.
        this.target = null;

        target.mPb = null;
        target.mTv_state = null;
    }
}
