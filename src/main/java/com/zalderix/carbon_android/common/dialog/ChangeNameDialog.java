/*
 * Lets the user edit a name in a text field prefilled from the DialogParameter under "arg1", with
 * the same title, button label, size and color handling as the other confirm dialogs. The edited
 * value is read back through getContent, which needs onBindData to have run so that ed_text is
 * bound.
 */
package com.zalderix.carbon_android.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zalderix.carbon_android.R;

/**
 * 修改名称dialog
 */
public class ChangeNameDialog extends CommonDialog {

    @BindView(R.id.tv_title)
    TextView mTv_title;

    @BindView(R.id.ed_text)
    EditText ed_text;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_name;
    }

    @Override
    public void onBindData(Context contex, View content, Bundle args) {
        super.onBindData(contex, content, args);
        DialogParameter parameter = args.getParcelable("arg1");

        mTv_title.setText(parameter.getTitle());

        ed_text.setText(parameter.getContent());

        // Labels, size and color apply only when set; null text and 0 keep the layout's own
        // values.
        if (parameter.getOkText() != null) {
            mTv_ok.setText(parameter.getOkText());
        }
        if (parameter.getCancelText() != null) {
            mTv_cancel.setText(parameter.getCancelText());
        }

        if (parameter.getContentSize() != 0) {
            ed_text.setTextSize(parameter.getContentSize());
        }
        if (parameter.getContentColorRes() != 0) {
            ed_text.setTextColor(contex.getResources().getColor(parameter.getContentColorRes()));
        }

    }

    /**
     * Returns the field text with leading and trailing whitespace removed, so "  abc " gives "abc"
     * and an all-space entry gives "". Called before binding, ed_text is still null and this
     * throws.
     */
    public String getContent(){
       return  ed_text.getText().toString().trim();
    }

}
