/*
 * Binds the title and text views of an OkCancelDialog on top of the CommonDialog bindings, and
 * clears them again on unbind. Unbind works once: after the first call the target is null, so a
 * second call throws.
 */
package com.zalderix.carbon_android.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class OkCancelDialog_ViewBinding extends CommonDialog_ViewBinding {

    private OkCancelDialog target;

    @UiThread
    public OkCancelDialog_ViewBinding(OkCancelDialog target, View source) {
        // The parent binding runs first, so the shared dialog fields are set before these two.
        super(target, source);
        this.target = target;

        target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
        target.mTv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTv_text'", TextView.class);
    }

    @Override
    public void unbind() {
        OkCancelDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_title = null;
        target.mTv_text = null;

        // The parent unbind runs last, after this class's own fields are nulled.
        super.unbind();
    }
}
