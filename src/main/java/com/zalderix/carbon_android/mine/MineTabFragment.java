/*
 * The older "mine" tab: a header with the current user's name, portrait and edit/login buttons,
 * plus four MineFunctionItemView rows that open settings, collections, history and notices.
 * onInitialize wires the rows and calls initUserInfo. initUserInfo picks the header state from
 * DataManager.getUser() and, for a stored user, refreshes the details from the server through
 * getLoginUser. Header clicks and two agreement links all go through one onClick switch. onResume
 * repeats the header setup whenever DataManager reports the user as modified.
 */
package com.zalderix.carbon_android.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.carbon_android.BaseFragment;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.login.bean.ResUserLogin;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.GlideUtil;
import com.zalderix.common.network.HttpResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class MineTabFragment extends BaseFragment {
    @BindView(R.id.setting_item)
    MineFunctionItemView settingItem;
    @BindView(R.id.info_item)
    MineFunctionItemView infoItem;
    @BindView(R.id.collect_item)
    MineFunctionItemView collectItem;
    @BindView(R.id.history_item)
    MineFunctionItemView historyItem;
    @BindView(R.id.user_portrait)
    ImageView userPortrait;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.btn_edit_info)
    Button btnEdit;
    @BindView(R.id.btn_login_info)
    Button btnLogin;

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        // Settings opens without a login; the other three entries need a stored user. Collect and
        // history open their own lists.
        settingItem.setJumpAction(SettingActivity.class, false);
        collectItem.setJumpAction(CollectActivity.class, true);
        historyItem.setJumpAction(HistoryActivity.class, true);
        infoItem.setJumpAction(NoticeActivity.class, true);
        initUserInfo();
    }

    /**
     * 初始化用户信息
     */
    public void initUserInfo() {
        // A stored user gets the edit button and a server refresh. Without one, the login button,
        // the please-login text and the default portrait replace whatever was shown, which matters
        // when onResume runs this again.
        if (DataManager.getUser() != null) {
            btnEdit.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
            getLoginUser();
        } else {
            btnEdit.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
            userName.setText(getResources().getString(R.string.please_login_text));
            userPortrait.setImageResource(R.drawable.img_tou);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_mine_tab;
    }

    /**
     * Portrait, name and both header buttons share one branch, so the visible button does not
     * decide the target. The stored user is checked again at click time to choose EditInfoActivity
     * or the login flow.
     */
    @OnClick({R.id.user_portrait, R.id.user_name, R.id.btn_edit_info, R.id.btn_login_info, R.id.privacy_agreement_text, R.id.login_agreement_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_portrait:
            case R.id.user_name:
            case R.id.btn_edit_info:
            case R.id.btn_login_info:
                if (DataManager.getUser() != null) {
                    ActivityUtil.toActivity(getContext(), EditInfoActivity.class);
                } else {
                    ActivityUtil.toLogin(getContext(), null);
                }
                break;
            case R.id.privacy_agreement_text:
                // Both agreement links open a web page at a URL constant from Servers, through
                // ActivityUtil.setWebJumpAction.
                ActivityUtil.setWebJumpAction(getActivity(), Servers.URL_LEGAL_H5, true);
                break;
            case R.id.login_agreement_text:
                ActivityUtil.setWebJumpAction(getActivity(), Servers.URL_REGISTER_H5, true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header and its buttons only when DataManager reports the user as modified;
        // this method does not clear that flag.
        if (DataManager.isModifyUser()) {
            initUserInfo();
        }
    }

    private void getLoginUser() {
        // POSTs an empty map to api/auth/getUser and parses the reply as an HttpResult wrapping
        // ResUserLogin. The success consumer receives the ResUserLogin itself.
        getNetworkComponent().ofPostBody("api/auth/getUser", new HashMap<>())
                .jsonConsume(new TypeToken<HttpResult<ResUserLogin>>() {
                }.getType(), new Consumer<ResUserLogin>() {
                    @Override
                    public void accept(ResUserLogin userLogin) {
                        // The fresh user is stored before the header updates, so later getUser
                        // checks see the server copy. The shown name falls back to the login name
                        // when the user name is empty: an empty userName with loginName "abc"
                        // shows "abc".
                        DataManager.setLoginUser(userLogin);
                        if (!TextUtils.isEmpty(userLogin.getUserName())) {
                            userName.setText(userLogin.getUserName());
                        } else {
                            userName.setText(userLogin.getLoginName());
                        }
                        // An empty photo keeps the current portrait. Otherwise the photo URL is
                        // passed to GlideUtil.loadImgCircle together with the portrait view and
                        // img_tou.
                        if (!TextUtils.isEmpty(userLogin.getPhoto())) {
                            GlideUtil.loadImgCircle(getContext(), userLogin.getPhoto(), userPortrait, R.drawable.img_tou);
                        }
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On failure only the name is blanked, and the buttons keep the logged-in state
                // that initUserInfo set.
                userName.setText("");
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
            }
        }).startRequest();
    }
}
