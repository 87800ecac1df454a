/*
 * Binds the title and message text views of AgreeTipDialog, and clears them again in unbind. The
 * parent binding wires the ok and cancel clicks first. findRequiredViewAsType fails at bind time
 * if either id is missing from the layout or is not a TextView.
 */
package com.zalderix.carbon_android.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class AgreeTipDialog_ViewBinding extends CommonDialog_ViewBinding {

    private AgreeTipDialog target;

    @UiThread
    public AgreeTipDialog_ViewBinding(AgreeTipDialog target, View source) {
        super(target, source);
        this.target = target;

        target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
        target.mTv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTv_text'", TextView.class);
    }

    @Override
    public void unbind() {
        AgreeTipDialog target = this.target;
        // Unbind may run only once; a second call throws because target was cleared on the first.
        // This class's fields are cleared before super.unbind removes the click listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_title = null;
        target.mTv_text = null;

        super.unbind();
    }
}
