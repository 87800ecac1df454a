/*
 * Lets the user change their avatar and display name. onInitialize shows the stored login user and
 * wires two rows: the name row opens a ChangeNameDialog whose OK posts the new name, and the
 * portrait row opens an ImagePickDialog whose picked file is uploaded. Each successful request
 * marks the user as modified through DataManager and updates the screen, while each failure only
 * shows an error toast and leaves the screen as it was.
 */
package com.zalderix.carbon_android.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.dialog.ChangeNameDialog;
import com.zalderix.carbon_android.common.dialog.DialogParameter;
import com.zalderix.carbon_android.common.dialog.ImagePickDialog;
import com.zalderix.carbon_android.login.bean.ResUserLogin;
import com.zalderix.carbon_android.utils.GlideUtil;
import com.zalderix.carbon_android.utils.MapUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.core.util.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 编辑资料: the avatar (picked and uploaded) and the user name. After each change the Mine tab
 * reloads the profile (DataManager.setModifyUser).
 */
public class EditInfoActivity extends BaseActivity {

    private ImageView mImgPortrait;
    private TextView mTvName;

    @Override
    public int getLayoutId() {
        return R.layout.ac_edit_info;
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        sHelper = new StyledTitleBarHelper(this, findViewById(R.id.stb));
        sHelper.setupForBack();
        mImgPortrait = findViewById(R.id.img_portrait);
        mTvName = findViewById(R.id.tv_name);
        // With no stored user, the name and portrait keep their layout defaults, but both click
        // handlers are still installed.
        ResUserLogin user = DataManager.getLoginUser();
        if (user != null) {
            // An empty userName falls back to loginName, e.g. userName "" and loginName "abc"
            // shows "abc".
            mTvName.setText(TextUtils.isEmpty(user.getUserName()) ? user.getLoginName() : user.getUserName());
            showPortrait(user.getPhoto());
        }
        findViewById(R.id.ll_name).setOnClickListener(v -> showChangeName());
        findViewById(R.id.ll_portrait).setOnClickListener(v -> {
            ImagePickDialog dialog = new ImagePickDialog(mHelper, new ImagePickComponent.Callback() {
                @Override
                public void onPickResult(Activity activity, List<String> paths) {
                    upload(paths);
                }
            }, getImagePickComponent());
            // Limits the picker to one image, because the upload answers with a single avatar url.
            dialog.setMaxCount(1);
            dialog.show(this);
        });
    }

    private void showPortrait(String url) {
        // A null or empty url leaves whatever image is shown in place.
        if (!TextUtils.isEmpty(url)) {
            GlideUtil.loadImgCircle(this, url, mImgPortrait, R.drawable.img_tou);
        }
    }

    private void showChangeName() {
        DialogParameter parameter = new DialogParameter.Builder()
                .setTitle("修改昵称")
                .setContent(mTvName.getText().toString())
                .build();
        ChangeNameDialog dialog = new ChangeNameDialog() {
            @Override
            public void onClickOk(View v) {
                String name = getContent();
                // An empty name shows a warning and returns before super.onClickOk and before any
                // request is sent.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(EditInfoActivity.this, "昵称不能为空", ToastUtils.TYPE_WARN);
                    return;
                }
                super.onClickOk(v);
                modifyName(name);
            }
        };
        Bundle args = new Bundle();
        // The DialogParameter travels in the dialog's arguments under the key "arg1".
        args.putParcelable("arg1", parameter);
        dialog.show(this, args);
    }

    private void modifyName(final String name) {
        // Only userName is sent. HttpResult<Object> is used just to check that the call succeeded;
        // the label changes only on success.
        getNetworkComponent().ofPostBody(Servers.URL_MODIFY_INFO, MapUtil.get().append("userName", name))
                .jsonConsume(new TypeToken<HttpResult<Object>>() {
                }.getType(), new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Marks the profile as changed before updating the label, so the Mine tab
                        // reloads it when it is shown again.
                        DataManager.setModifyUser(true);
                        mTvName.setText(name);
                    }
                }).error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.showShortToast(EditInfoActivity.this, R.string.submit_fail_text, ToastUtils.TYPE_ERROR);
                    }
                }).startRequest();
    }

    /** the server answers the new avatar's url. */
    private void upload(List<String> paths) {
        // Sends the picked files in a part named "file", with an empty map of extra fields.
        getNetworkComponent().ofUpload(Servers.URL_UPLOAD_IMG, new HashMap<>(), "file", paths)
                .jsonConsume(new TypeToken<HttpResult<String>>() {
                }.getType(), new Consumer<String>() {
                    @Override
                    public void accept(String url) {
                        DataManager.setModifyUser(true);
                        // The url from the response is shown at once; the stored login user's
                        // photo is not changed here.
                        showPortrait(url);
                    }
                }).error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.showShortToast(EditInfoActivity.this, R.string.submit_fail_text, ToastUtils.TYPE_ERROR);
                    }
                }).startRequest();
    }
}
