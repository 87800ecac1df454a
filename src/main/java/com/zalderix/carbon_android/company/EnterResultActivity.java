/*
 * Shows a summary of a submitted company application or join request. handleIntentParameter reads
 * a JSON string under "arg1" and a type under "arg2" from the launching intent and parses the JSON
 * with Gson into companyEnter, closing the screen when the JSON is empty. onInitialize then
 * formats that record's office name, real name, number and creation date into four labelled text
 * views. It uses companyEnter without a null check, so the record must be parsed before it runs.
 * The submit button posts a jump-to-main event on the event bus and closes the screen.
 */
package com.zalderix.carbon_android.company;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.event.IBusEvent;
import com.zalderix.carbon_android.company.bean.ResCompanyEnter;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.zalderix.common.utils.DateUtil;
import com.zalderix.common.utils.EventBusHelper;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.google.gson.Gson;
import com.heaven7.core.util.AppUtils;

public class EnterResultActivity extends BaseActivity {

    /**
     * Values for the "arg2" extra; TYPE_JOIN_COM is also used when the extra is absent.
     */
    public static final int TYPE_JOIN_COM = 1;
    public static final int TYPE_COM_ENTER = 2;
    @BindView(R.id.stb)
    StyledTitleBar stb;
    @BindView(R.id.result_text)
    TextView resultText;
    @BindView(R.id.text_company_name)
    TextView textCompanyName;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.text_apply_time)
    TextView textApplyTime;

    /**
     * Filled from the "arg1" JSON; stays null when the intent has no extras or the JSON is empty.
     */
    ResCompanyEnter companyEnter;

    int type;

    @Override
    public void handleIntentParameter(Context context) {
        super.handleIntentParameter(context);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String json = bundle.getString("arg1");
            type = bundle.getInt("arg2", TYPE_JOIN_COM);
            if (!TextUtils.isEmpty(json)) {
                companyEnter = new Gson().fromJson(json, ResCompanyEnter.class);
            } else {
                // With no JSON there is no record to show, so the screen is closed instead of
                // showing empty labels.
                finish();
            }
        }
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        sHelper = new StyledTitleBarHelper(this, stb);
        sHelper.setupForBack();

        String companyName = String.format(getResources().getString(R.string.company_name_text),
                companyEnter.getOfficeName());
        String userName = String.format(getResources().getString(R.string.real_name_text),
                companyEnter.getRealName());
        String number;
        // TYPE_JOIN_COM labels the number as a user number; any other type, such as
        // TYPE_COM_ENTER, labels the same value as a phone number.
        if (type == TYPE_JOIN_COM) {
            number = String.format(getResources().getString(R.string.user_num_text),
                    companyEnter.getNo());
        } else {
            number = String.format(getResources().getString(R.string.phone_num_text),
                    companyEnter.getNo());
        }
        // The creation date is formatted with the year-month-day-hour-minute-second pattern before
        // going into the apply-time template.
        String time = DateUtil.getStringByFormat(companyEnter.getCreateDate(), DateUtil.dateFormatYMDHMS);
        String reqTime = String.format(getResources().getString(R.string.apply_time_text), time);

        textCompanyName.setText(companyName);
        textUserName.setText(userName);
        textNumber.setText(number);
        textApplyTime.setText(reqTime);

    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_result_enter;
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Other screens listening for TYPE_JUMP_MAIN react to this event; this screen only closes
        // itself afterwards.
        EventBusHelper.postEvent(IBusEvent.TYPE_JUMP_MAIN, new EventBusHelper.Event());
        finish();
    }
}
