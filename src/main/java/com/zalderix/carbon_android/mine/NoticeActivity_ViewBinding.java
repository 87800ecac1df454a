/*
 * Connects NoticeActivity's stb title bar to the view with id stb, after the base binding has
 * bound its own fields, and clears it again on unbind.
 */
package com.zalderix.carbon_android.mine;

import android.view.View;

import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;
import com.zalderix.common.ui.titlebar.StyledTitleBar;

public class NoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NoticeActivity target;

    public NoticeActivity_ViewBinding(NoticeActivity target) {
        // Without an explicit source, lookups search the whole decor view of the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.stb = Utils.findRequiredViewAsType(source, R.id.stb, "field 'stb'", StyledTitleBar.class);
    }

    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        // A second unbind fails fast instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stb = null;

        super.unbind();
    }
}
