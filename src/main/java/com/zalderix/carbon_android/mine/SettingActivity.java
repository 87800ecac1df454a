/*
 * Builds the settings screen: each SettingFunctionItemView row gets a click action, the version
 * row shows a formatted version label, and the bottom button's text depends on whether DataManager
 * holds a user. The annotated fields are filled by SettingActivity_ViewBinding, which also routes
 * clicks on the bottom button to onClick.
 */
package com.zalderix.carbon_android.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.heaven7.core.util.AppUtils;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.stb)
    StyledTitleBar stb;
    @BindView(R.id.about_item)
    SettingFunctionItemView aboutItem;
    @BindView(R.id.disclaimer_item)
    SettingFunctionItemView disclaimerItem;
    @BindView(R.id.law_item)
    SettingFunctionItemView lawItem;
    @BindView(R.id.agreement_item)
    SettingFunctionItemView agreementItem;
    @BindView(R.id.feedback_item)
    SettingFunctionItemView feedbackItem;
    @BindView(R.id.version_item)
    SettingFunctionItemView versionItem;
    @BindView(R.id.logout_item)
    Button logoutItem;

    @Override
    public int getLayoutId() {
        return R.layout.ac_setting;
    }

    @Override
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        sHelper = new StyledTitleBarHelper(this, stb);
        sHelper.setupForBack();

        // Type 0 with judgeLogin true means a logged-out user gets the login tip instead of the
        // feedback screen.
        feedbackItem.setJumpAction(FeedbackActivity.class, true, 0);
        // The class can be null here because the CHECK_UPDATE branch never opens an activity.
        versionItem.setJumpAction(null, true, SettingFunctionItemView.CHECK_UPDATE);
        disclaimerItem.setWebJumpAction(this, Servers.URL_DISCLAIMER_H5, true);
        aboutItem.setWebJumpAction(this, Servers.URL_ABOUT_H5, true);
        agreementItem.setWebJumpAction(this, Servers.URL_REGISTER_H5, true);
        lawItem.setWebJumpAction(this, Servers.URL_LEGAL_H5, true);


        // The resource supplies the format and the literal 1.2.0 fills it; setting non-empty text
        // on endTitle fires the row's watcher, which switches it to 15sp.
        String version = String.format(getString(R.string.version_text), "1.2.0");
        versionItem.endTitle.setText(version);
        versionItem.endTitle.setTextColor(ContextCompat.getColor(this, R.color.c_C5C5C5));

        // The label is chosen only here, from the user present at initialization.
        if (DataManager.getUser() != null) {
            logoutItem.setText(getResources().getString(R.string.logout_text));
        } else {
            logoutItem.setText(getResources().getString(R.string.to_login_text));
        }

    }

    @OnClick(R.id.logout_item)
    public void onClick() {
        // Both labels lead to this same login call, whether or not a user is present.
        ActivityUtil.toLogin(this, null);
    }

}
