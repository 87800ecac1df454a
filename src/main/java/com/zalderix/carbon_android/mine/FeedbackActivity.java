/*
 * Collects feedback text and posts it as "content" to the feedback URL. The title comes from the
 * "arg1" extra when present. submit trims the text and stops with a warning if it is empty. On
 * success it shows a toast and closes the page; on failure it shows an error toast.
 */
package com.zalderix.carbon_android.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.util.Consumer;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.utils.MapUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.AppUtils;

/**
 * 意见反馈: extra "arg1" is the title.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText mEtContent;

    @Override
    public int getLayoutId() {
        return R.layout.ac_feedback;
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        StyledTitleBar stb = findViewById(R.id.stb);
        String title = getIntent().getStringExtra("arg1");
        // A missing extra keeps the title that is set in the layout.
        if (title != null) {
            stb.setTitle(title);
        }
        sHelper = new StyledTitleBarHelper(this, stb);
        sHelper.setupForBack();
        mEtContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first makes input of only spaces count as empty, e.g. "   " shows the warning
        // and sends nothing.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(this, "请输入反馈内容", ToastUtils.TYPE_WARN);
            return;
        }
        getNetworkComponent().ofPostBody(Servers.URL_FEEDBACK, MapUtil.get().append("content", content))
                .jsonConsume(new TypeToken<HttpResult<Object>>() {
                }.getType(), new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ToastUtils.showShortToast(FeedbackActivity.this, R.string.submit_success_text, ToastUtils.TYPE_SUCCESS);
                        // The page closes only after the server accepts the feedback.
                        finish();
                    }
                }).error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the page stays open with its text, so the user can submit
                        // again.
                        ToastUtils.showShortToast(FeedbackActivity.this, R.string.submit_fail_text, ToastUtils.TYPE_ERROR);
                    }
                }).startRequest();
    }
}
