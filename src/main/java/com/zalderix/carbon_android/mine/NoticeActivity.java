/*
 * A notices screen that inflates ac_notice, adjusts the status bar text colour through AppUtils
 * and wires up the title bar's back action.
 */
package com.zalderix.carbon_android.mine;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.heaven7.core.util.AppUtils;

/**
 * 消息通知页面
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.stb)
    StyledTitleBar stb;

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        // sHelper is declared outside this class; setupForBack sets up the stb title bar for going
        // back.
        sHelper = new StyledTitleBarHelper(this, stb);
        sHelper.setupForBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_notice;
    }

}
