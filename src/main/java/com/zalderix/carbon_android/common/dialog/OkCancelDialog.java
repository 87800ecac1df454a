/*
 * Shows a title and message with ok and cancel buttons from the DialogParameter under "arg1", on
 * the same layout as AgreeTipDialog. When no highlight text is set, the content is shown as plain
 * text with no links. Button labels, size and color override the layout only when set.
 */
package com.zalderix.carbon_android.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalderix.carbon_android.R;
import com.heaven7.core.util.HighLightTextHelper;

/**
 * 确认取消dialog
 */
public class OkCancelDialog extends CommonDialog {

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
        // The parameter must be present; a missing one leaves this null and the next line throws.
        DialogParameter parameter = args.getParcelable("arg1");

        mTv_title.setText(parameter.getTitle());

        // A non-null highlight text colors that text with the theme color. The rest keeps the
        // view's current color.
        if (parameter.getHighLightText() != null) {
            CharSequence text = new HighLightTextHelper.Builder()
                    .setHighLightText(parameter.getHighLightText())
                    .setRawText(parameter.getContent())
                    .setDefaultColor(mTv_text.getCurrentTextColor())
                    .setHighLightColor(contex.getResources().getColor(R.color.color_theme))
                    .build()
                    .getText();
            mTv_text.setText(text);
        } else {
            // Null content leaves the message empty, since TextView treats null text as empty.
            mTv_text.setText(parameter.getContent());
        }

        if (parameter.getOkText() != null) {
            mTv_ok.setText(parameter.getOkText());
        }
        if (parameter.getCancelText() != null) {
            mTv_cancel.setText(parameter.getCancelText());
        }

        // Zero means unset, matching DialogParameter's defaults, so the layout size and color
        // stay.
        if (parameter.getContentSize() != 0) {
            mTv_text.setTextSize(parameter.getContentSize());
        }
        if (parameter.getContentColorRes() != 0) {
            mTv_text.setTextColor(contex.getResources().getColor(parameter.getContentColorRes()));
        }
    }
}
