/*
 * Phone-number login screen: the user types a number, requests an SMS code, ticks the agreement
 * icon and submits. A successful login chains three requests in order. The login call stores the
 * user, the profile call stores the login user, and the column call stores the columns and opens
 * the main screen. Each step starts only from the previous step's success callback. The shared
 * state is the agreement flag, the countdown timer that locks the code button, and isMain, which
 * decides whether the chain goes past the first step.
 */
package com.zalderix.carbon_android.login;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.webview.WebViewFragment;
import com.zalderix.carbon_android.home.bean.ResColumn;
import com.zalderix.carbon_android.login.bean.ResLogin;
import com.zalderix.carbon_android.login.bean.ResUserLogin;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.CommonUtils;
import com.zalderix.carbon_android.utils.MapUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.AppUtils;
import com.heaven7.core.util.TextWatcherAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.stb)
    StyledTitleBar stb;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.phone_underline)
    View phoneUnderline;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.code_underline)
    View codeUnderline;
    @BindView(R.id.img_agree)
    ImageView imgAgree;
    @BindView(R.id.privacy_agreement_text)
    TextView privacyAgreementText;

    /**
     * Toggled only by the agreement icon in onClick, and login refuses to go on while it is false.
     * It starts false, so the user must tap the icon once before logging in.
     */
    private boolean isAgree;
    /**
     * Countdown that locks the code button. It is kept in a field so onDestroy can cancel it, and
     * it stays null until the first code request with a valid number.
     */
    CountDownTimer timer;
    /**
     * When false, a successful login only stores the user and stops there. It is read from the
     * saved state under "arg3" and defaults to true.
     */
    private boolean isMain = true;

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        //布局颜色区域浅色
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        sHelper = new StyledTitleBarHelper(this, stb);
        sHelper.setupForBack();
        initView();
        // isMain is restored only when the activity is recreated with saved state, so a fresh
        // start keeps the default true.
        if (savedInstanceState != null) {
            isMain = savedInstanceState.getBoolean("arg3", true);
        }
    }

    /**
     * 属性初始化
     */
    private void initView() {
        // Both watchers style a field by whether it is empty. Typed text turns bold with a darker
        // underline, and clearing the field brings back normal text and the light underline.
        edCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    edCode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    codeUnderline.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.c_E9E9E9));
                } else {
                    edCode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    codeUnderline.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.c_666666));
                }
            }
        });
        // Same styling rule, applied to the phone field and its own underline.
        edPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    edPhone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    phoneUnderline.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.c_E9E9E9));
                } else {
                    edPhone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    phoneUnderline.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.c_666666));
                }
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        String phone = edPhone.getText().toString();
        String code = edCode.getText().toString();

        // The checks run in a fixed order and stop at the first failure, each with its own
        // warning: empty phone, empty code, agreement not ticked, then phone format. So an empty
        // phone is reported first even when the agreement is also unticked.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, R.string.input_phone_text, ToastUtils.TYPE_WARN);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(this, R.string.input_code_text, ToastUtils.TYPE_WARN);
            return;
        }

        if (!isAgree) {
            ToastUtils.showShortToast(this, R.string.please_agree_text, ToastUtils.TYPE_WARN);
            return;
        }
        if (!CommonUtils.phoneCheck(phone)) {
            ToastUtils.showShortToast(this, R.string.phone_error_text, ToastUtils.TYPE_WARN);
            return;
        }
        // The loading shown here is hidden in mustTask, which runs after either the success or the
        // error callback.
        showSimpleLoading(true);

        // This is a login by phone and SMS code. loginType and userType are "1", the typed code
        // goes in phoneCode, and the password and captcha fields are left empty.
        MapUtil.CustomerHashMap map = MapUtil.get()
                .append("loginName", phone)
                .append("password", "")
                .append("clientKey", "carbon-app-bff")
                .append("phoneCode", code)
                .append("loginType", "1")
                .append("captchaKey", "")
                .append("captchaCode", "")
                .append("userType", "1");
        getNetworkComponent().ofPostBody("api/auth/login", map) //默认是post
                .jsonConsume(new TypeToken<HttpResult<ResLogin>>() {
                }.getType(), new Consumer<ResLogin>() {
                    @Override
                    public void accept(ResLogin resLogin) {
                        DataManager.setUser(resLogin);
                        // Only this branch goes on to getLoginUser. With isMain false, the screen
                        // stays open after the user is stored.
                        if (isMain) {
                            getLoginUser();
                        }
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                ToastUtils.showShortToast(getApplicationContext(), t.getMessage(), ToastUtils.TYPE_ERROR);
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
                hideSimpleLoading();
            }
        }).startRequest();
    }


    /**
     * 获取验证码
     */
    private void getPhoneCode() {
        // These are the same empty and format checks as in login, but requesting a code does not
        // need the agreement to be ticked.
        if (TextUtils.isEmpty(edPhone.getText().toString())) {
            ToastUtils.showShortToast(this, R.string.input_phone_text, ToastUtils.TYPE_WARN);
            return;
        }
        if (!CommonUtils.phoneCheck(edPhone.getText().toString())) {
            ToastUtils.showShortToast(this, R.string.phone_error_text, ToastUtils.TYPE_WARN);
            return;
        } else {
            //倒计时60秒
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the whole seconds left. For example, 59400 ms divided by 1000 gives
                    // 59, which is formatted through the code_show string.
                    String text = String.format(getResources().getString(R.string.code_show), (millisUntilFinished / 1000));
                    codeTv.setText(text);
                    // Disabling the button on every tick keeps it unclickable for the whole
                    // countdown.
                    codeTv.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    // Clearing the text lets the hint show again, and enabling the button allows
                    // another request.
                    codeTv.setText("");
                    codeTv.setHint(getResources().getString(R.string.input_code_text));
                    codeTv.setEnabled(true);
                }
            }.start();
        }
        // This request is sent only for a number that passed both checks. Success only shows a
        // toast, since the user types the received code by hand.
        MapUtil.CustomerHashMap map = MapUtil.get()
                .append("phone", edPhone.getText().toString());
        getNetworkComponent().ofPostBody("api/app/unauth/sendSms", map) //默认是post
                .jsonConsume(new TypeToken<HttpResult<String>>() {
                }.getType(), new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        ToastUtils.showShortToast(getApplicationContext(), R.string.send_code_text, ToastUtils.TYPE_WARN);
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                ToastUtils.showShortToast(getApplicationContext(), t.getMessage(), ToastUtils.TYPE_WARN);
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
            }
        }).startRequest();


    }


    @OnClick({R.id.code_tv, R.id.img_agree, R.id.btn_login, R.id.privacy_agreement_text})
    public void onClick(View view) {
        // The bundle is filled only in the privacy-agreement branch.
        Bundle args = new Bundle();
        switch (view.getId()) {
            case R.id.btn_login://登录
                login();
                break;
            case R.id.code_tv://获取验证码
                getPhoneCode();
                break;
            case R.id.img_agree://同意
                // The icon is switched to the opposite state before the flag flips, so the
                // drawable always matches the new value of isAgree.
                if (isAgree) {
                    imgAgree.setImageDrawable(getResources().getDrawable(R.drawable.icon_lod_nor));
                } else {
                    imgAgree.setImageDrawable(getResources().getDrawable(R.drawable.icon_lod_press));
                }
                isAgree = !isAgree;
                break;
            case R.id.privacy_agreement_text: //点击进行隐私协议页面
                // Opens the legal page in a web view screen with a back button, passing the
                // ext_url and showBack keys.
                args.putString("ext_url", Servers.URL_LEGAL_H5);

                args.putBoolean("showBack", true);
                ActivityUtil.toSimpleActivity(this, WebViewFragment.class, args);
                break;
            default:
                break;
        }
    }




    @Override
    public int getLayoutId() {
        return R.layout.ac_login; // 布局ID
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep running and updating this screen's views.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Stores the column list and then opens the main screen. A failure shows its message and leaves
     * the user on this screen.
     */
    private void getColumn() {
        // Sends an empty body, and the response is read as a list of columns.
        getNetworkComponent().ofPostBody("api/app/headline/listUserColumn", new HashMap()) //默认是post
                .jsonConsume(new TypeToken<HttpResult<List<ResColumn>>>() {
                }.getType(), new Consumer<List<ResColumn>>() {
                    @Override
                    public void accept(List<ResColumn> resColumn) {
                        DataManager.setColumn(resColumn);
                        ActivityUtil.toMain(LoginActivity.this);
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                ToastUtils.showShortToast(getApplicationContext(), t.getMessage(), ToastUtils.TYPE_ERROR);
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
            }
        }).startRequest();
    }

    /**
     * Stores the profile and then moves on to getColumn(). A failure drops the stored user, shows
     * its message and stops the chain.
     */
    private void getLoginUser() {
        // Sends an empty body, and the response is read as the login user profile.
        getNetworkComponent().ofPostBody("api/auth/getUser", new HashMap()) //默认是post
                .jsonConsume(new TypeToken<HttpResult<ResUserLogin>>() {
                }.getType(), new Consumer<ResUserLogin>() {
                    @Override
                    public void accept(ResUserLogin userLogin) {
                        DataManager.setLoginUser(userLogin);
                        getColumn();
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                // Without the profile the login is not complete, so the stored user is dropped.
                DataManager.setUser(null);
                ToastUtils.showShortToast(getApplicationContext(), t.getMessage(), ToastUtils.TYPE_ERROR);
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
            }
        }).startRequest();
    }


}
