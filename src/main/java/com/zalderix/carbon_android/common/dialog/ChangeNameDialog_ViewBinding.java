/*
 * Finds the title view and the edit field for ChangeNameDialog, on top of the parent's ok and
 * cancel wiring, and clears them again in unbind. Both views are required, so a layout lacking
 * either id fails at bind time instead of leaving a null field.
 */
package com.zalderix.carbon_android.common.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class ChangeNameDialog_ViewBinding extends CommonDialog_ViewBinding {

    private ChangeNameDialog target;

    @UiThread
    public ChangeNameDialog_ViewBinding(ChangeNameDialog target, View source) {
        super(target, source);
        this.target = target;

        target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
        target.ed_text = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'ed_text'", EditText.class);
    }

    @Override
    public void unbind() {
        ChangeNameDialog target = this.target;
        // A second unbind throws; this class's fields are cleared before the parent detaches its
        // listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_title = null;
        target.ed_text = null;

        super.unbind();
    }
}
