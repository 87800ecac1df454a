/*
 * Form for registering a new company. onClick trims the company, contact and phone fields, checks
 * them, and only then calls apply, which posts them as "name", "contact" and "phone" to the apply
 * endpoint. On success the server's Long is used as the creation date of a ResCompanyEnter built
 * from the entered values, which the hosting CompanyActivity receives through jumpPage with
 * TYPE_COM_ENTER. The submit button is disabled while the request runs and re-enabled in mustTask.
 * setName lets the host prefill the company name.
 */
package com.zalderix.carbon_android.company;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.carbon_android.BaseFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.company.bean.ResCompanyEnter;
import com.zalderix.carbon_android.utils.MapUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.google.gson.reflect.TypeToken;

public class NewCompanyFragment extends BaseFragment {

    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fm_new_company_enter;
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        String company = etCompanyName.getText().toString().trim();
        String user = etUserName.getText().toString().trim();
        String num = etPhone.getText().toString().trim();
        // Fields are trimmed first, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(company) || TextUtils.isEmpty(user) || TextUtils.isEmpty(num)) {
            ToastUtils.showShortToast(getContext(), "信息填写不完整", ToastUtils.TYPE_WARN);
        } else if (num.length() < 11) {
            ToastUtils.showShortToast(getContext(), "手机号格式不正确", ToastUtils.TYPE_WARN);
        } else {
            apply(company, user, num);
        }
    }

    private void apply(final String name, final String contact, final String num) {
        MapUtil.CustomerHashMap params = MapUtil.get()
                .append("name", name)
                .append("contact", contact)
                .append("phone", num);
        // Disabled until the answer arrives, so a second tap posts no second application.
        btnSubmit.setEnabled(false);
        getNetworkComponent().ofPostBody("api/app/office/apply", params)
                .jsonConsume(new TypeToken<HttpResult<Long>>() {}.getType(), new Consumer<Long>() {
                    @Override
                    public void accept(Long createDate) {
                        ToastUtils.showShortToast(NewCompanyFragment.this.getContext(),
                                R.string.submit_success_text, ToastUtils.TYPE_SUCCESS);

                        ResCompanyEnter companyEnter = new ResCompanyEnter();
                        companyEnter.setCreateDate(createDate);
                        companyEnter.setNo(num);
                        companyEnter.setOfficeName(name);
                        companyEnter.setRealName(contact);
                        // The fragment must be hosted by CompanyActivity; the cast fails for any
                        // other host.
                        CompanyActivity activity = (CompanyActivity) getActivity();
                        // getActivity is null once the fragment is detached, and then no result
                        // screen is opened.
                        if (activity != null) {
                            activity.jumpPage(companyEnter, EnterResultActivity.TYPE_COM_ENTER);
                        }
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtils.showShortToast(NewCompanyFragment.this.getContext(),
                        R.string.submit_fail_text, ToastUtils.TYPE_ERROR);
            }
        }).mustTask(new Runnable() {
            // Runs after the request ends, so the button becomes usable again and the user can
            // retry.
            @Override
            public void run() {
                btnSubmit.setEnabled(true);
            }
        }).startRequest();
    }

    /**
     * Needs the view binding to be done, since etCompanyName is null before binding and after
     * unbind.
     */
    public void setName(String name) {
        etCompanyName.setText(name);
    }
}
