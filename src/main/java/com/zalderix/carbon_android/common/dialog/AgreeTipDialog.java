/*
 * Shows a title and a message with ok and cancel buttons, reading every text and style from a
 * DialogParameter stored under the key "arg1" in the show arguments. After CommonDialog.onBindData
 * has bound the views, the message takes one of two paths. With highlight text, it is colored with
 * the theme color. Without it, two bracketed phrases become colored, clickable links that open web
 * pages. Ok and cancel labels, text size and text color then replace the layout values only when
 * the parameter sets them.
 */
package com.zalderix.carbon_android.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.TextStylesUtil;
import com.heaven7.core.util.HighLightTextHelper;

/**
 * 确认取消dialog
 */
public class AgreeTipDialog extends CommonDialog {

    @BindView(R.id.tv_title)
    TextView mTv_title;

    @BindView(R.id.tv_text)
    TextView mTv_text;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ok_cancel;
    }

    @Override
    public void onBindData(Context contex, View content, Bundle args) {
        super.onBindData(contex, content, args);
        // The parameter must be present under "arg1"; if it is missing, getParcelable gives null
        // and the first getter call throws a NullPointerException.
        DialogParameter parameter = args.getParcelable("arg1");

        mTv_title.setText(parameter.getTitle());

        if (parameter.getHighLightText() != null) {
            // The default color is read from the text view itself, so the parts that are not
            // highlighted keep the color the layout gave them.
            CharSequence text = new HighLightTextHelper.Builder()
                    .setHighLightText(parameter.getHighLightText())
                    .setRawText(parameter.getContent())
                    .setDefaultColor(mTv_text.getCurrentTextColor())
                    .setHighLightColor(contex.getResources().getColor(R.color.color_theme))
                    .build()
                    .getText();
            mTv_text.setText(text);
        } else {
            // Each of the two bracketed phrases is colored with c_32469B and made clickable on
            // mTv_text. A click opens the register or the legal page through
            // ActivityUtil.setWebJumpAction, using the dialog's activity.
            String registerTip = parameter.getContent();
            int color = ContextCompat.getColor(contex, R.color.c_32469B);
            SpannableStringBuilder builder = TextStylesUtil.create(registerTip)
                    .setForegroundColorSpan(color, false, "《用户协议》", "《隐私政策》")
                    .setClickableSpan("《用户协议》", "《用户协议》", mTv_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtil.setWebJumpAction(getActivity(), Servers.URL_REGISTER_H5, true);
                        }
                    })
                    .setClickableSpan("《隐私政策》", "《隐私政策》", mTv_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtil.setWebJumpAction(getActivity(), Servers.URL_LEGAL_H5, true);
                        }

                    })
                    .build();
            mTv_text.setText(builder);
            // On this path only, the text is start-aligned and colored with c_999999; a content
            // color set in the parameter still wins, because it is applied further down.
            mTv_text.setGravity(Gravity.START);
            mTv_text.setTextColor(ContextCompat.getColor(contex, R.color.c_999999));
        }

        if (parameter.getOkText() != null) {
            mTv_ok.setText(parameter.getOkText());
        }
        if (parameter.getCancelText() != null) {
            mTv_cancel.setText(parameter.getCancelText());
        }

        // Zero means unset for both size and color resource, because DialogParameter leaves both
        // at 0 unless the builder sets them.
        if (parameter.getContentSize() != 0) {
            mTv_text.setTextSize(parameter.getContentSize());
        }
        if (parameter.getContentColorRes() != 0) {
            mTv_text.setTextColor(ContextCompat.getColor(contex, parameter.getContentColorRes()));
        }
    }
}
