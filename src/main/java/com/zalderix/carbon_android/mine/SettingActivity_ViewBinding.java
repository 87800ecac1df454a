/*
 * Binds SettingActivity's title bar, six item rows and the bottom button to their views by id, and
 * sends debounced clicks on that button to the activity's onClick. A failed lookup throws, and the
 * message names the field. unbind undoes this in turn: first the activity's fields, then the
 * button's listener, then the base binding.
 */
package com.zalderix.carbon_android.mine;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.BaseActivity_ViewBinding;
import com.zalderix.carbon_android.R;
import com.zalderix.common.ui.titlebar.StyledTitleBar;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View logoutItemView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous click listener can capture it.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.stb = Utils.findRequiredViewAsType(source, R.id.stb, "field 'stb'", StyledTitleBar.class);
        target.aboutItem = Utils.findRequiredViewAsType(source, R.id.about_item, "field 'aboutItem'", SettingFunctionItemView.class);
        target.disclaimerItem = Utils.findRequiredViewAsType(source, R.id.disclaimer_item, "field 'disclaimerItem'", SettingFunctionItemView.class);
        target.lawItem = Utils.findRequiredViewAsType(source, R.id.law_item, "field 'lawItem'", SettingFunctionItemView.class);
        target.agreementItem = Utils.findRequiredViewAsType(source, R.id.agreement_item, "field 'agreementItem'", SettingFunctionItemView.class);
        target.feedbackItem = Utils.findRequiredViewAsType(source, R.id.feedback_item, "field 'feedbackItem'", SettingFunctionItemView.class);
        target.versionItem = Utils.findRequiredViewAsType(source, R.id.version_item, "field 'versionItem'", SettingFunctionItemView.class);
        // The button is looked up once and reused both as the field, after a typed cast, and as
        // the click source.
        view = Utils.findRequiredView(source, R.id.logout_item, "field 'logoutItem' and method 'onClick'");
        target.logoutItem = Utils.castView(view, R.id.logout_item, "field 'logoutItem'", Button.class);
        logoutItemView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stb = null;
        target.aboutItem = null;
        target.disclaimerItem = null;
        target.lawItem = null;
        target.agreementItem = null;
        target.feedbackItem = null;
        target.versionItem = null;
        target.logoutItem = null;

        // Removing the listener stops the view from keeping the activity reachable through the
        // captured target.
        logoutItemView.setOnClickListener(null);
        logoutItemView = null;

        super.unbind();
    }
}
