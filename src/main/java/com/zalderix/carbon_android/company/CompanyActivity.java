/*
 * Hosts the company entry form in fl_content. Through jumpPage it hands one application, as JSON,
 * to EnterResultActivity. It also listens on the event bus and finishes itself when TYPE_JUMP_MAIN
 * arrives, so the form does not stay behind once the flow returns to the main screen.
 */
package com.zalderix.carbon_android.company;

import android.content.Context;
import android.os.Bundle;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.event.IBusEvent;
import com.zalderix.carbon_android.company.bean.ResCompanyEnter;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.common.utils.EventBusHelper;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.google.gson.Gson;
import com.heaven7.core.util.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业入驻: hosts NewCompanyFragment and opens the result screen; closes when the result screen
 * goes back to the main screen (event 9).
 */
public class CompanyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ac_company;
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        sHelper = new StyledTitleBarHelper(this, findViewById(R.id.stb));
        sHelper.setupForBack();
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new NewCompanyFragment()).commit();
        }
    }

    public void jumpPage(ResCompanyEnter enter, int type) {
        Bundle bundle = new Bundle();
        // The application goes in as Gson JSON under arg1 and the type under arg2; the receiving
        // screen must read these same keys.
        bundle.putString("arg1", new Gson().toJson(enter));
        bundle.putInt("arg2", type);
        ActivityUtil.toActivity(this, EnterResultActivity.class, bundle);
    }

    @Override
    public boolean shouldObserveEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventBusHelper.Event event) {
        // Every bus event of this type reaches here on the main thread; only TYPE_JUMP_MAIN closes
        // the screen.
        if (event.getType() == IBusEvent.TYPE_JUMP_MAIN) {
            finish();
        }
    }
}
