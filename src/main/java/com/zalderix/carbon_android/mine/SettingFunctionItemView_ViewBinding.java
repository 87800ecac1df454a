/*
 * Looks up the five child views of a SettingFunctionItemView by id, stores them in its fields, and
 * nulls them on unbind. SettingFunctionItemView.init reaches this class through ButterKnife.bind,
 * with the inflated item layout as the source.
 */
package com.zalderix.carbon_android.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class SettingFunctionItemView_ViewBinding implements Unbinder {
    private SettingFunctionItemView target;

    public SettingFunctionItemView_ViewBinding(SettingFunctionItemView target) {
        // The one-argument form searches the item view itself.
        this(target, target);
    }

    public SettingFunctionItemView_ViewBinding(SettingFunctionItemView target, View source) {
        this.target = target;

        target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightImg'", ImageView.class);
        // underlineView is a plain View, so no type cast is requested.
        target.underlineView = Utils.findRequiredView(source, R.id.underline, "field 'underlineView'");
        target.title = Utils.findRequiredViewAsType(source, R.id.function_title, "field 'title'", TextView.class);
        target.endTitle = Utils.findRequiredViewAsType(source, R.id.end_title, "field 'endTitle'", TextView.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingFunctionItemView target = this.target;
        // Fails on a second unbind; there is no base binding to release afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightImg = null;
        target.underlineView = null;
        target.title = null;
        target.endTitle = null;
        target.contentTitle = null;
    }
}
