/*
 * Loading indicator shown as a centred CommonDialogFragment built from the dialog_loading layout,
 * with this object as its callback. Every show overload ignores its bundle and manager and shows a
 * new fragment tagged "loading". hide dismisses it through the base callback. Strings given to the
 * constructor replace the layout's tip text when the view is bound.
 */
package com.zalderix.carbon_android.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalderix.carbon_android.R;
import com.zalderix.common.component.UIComponent;
import com.heaven7.android.common.dialog.CommonDialogFragment;
import com.heaven7.android.common.dialog.CommonLoadingCallback;
import com.heaven7.android.common.dialog.DialogManagerDelegate;

public class GXLoadingDialog extends CommonLoadingCallback implements DialogManagerDelegate, UIComponent {
    /**
     * Null when built with the single-argument constructor, in which case the layout's own tip
     * text is kept.
     */
    private String[] datas;

    public GXLoadingDialog(boolean cancelable, String... datas) {
        this(cancelable);
        this.datas = datas;
    }

    public GXLoadingDialog(boolean cancelable) {
        super(cancelable);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void hide(FragmentActivity activity) {
        dismiss();
    }

    @Override
    public void show(FragmentActivity activity) {
        CommonDialogFragment commonDialogFragment = CommonDialogFragment.newBuilder()
                .layoutId(R.layout.dialog_loading)
                .callback(this)
                .build();
        // A new fragment is built on each call, so showing twice without hiding creates two
        // dialogs.
        commonDialogFragment.show(activity, "loading");
    }

    @Override
    public boolean isShown() {
        CommonDialogFragment dialogFragment = getDialogFragment();
        // Shown means a fragment exists and is still added; a built but detached fragment counts
        // as not shown.
        return dialogFragment != null && dialogFragment.isAdded();
    }

    @Override
    public void show(FragmentActivity activity, Bundle bundle) {
        show(activity);
    }

    @Override
    public void show(FragmentActivity activity, FragmentManager manager, Bundle bundle) {
        show(activity);
    }

    @Override
    public void onBindData(Context context, View v, Bundle bundle) {
        super.onBindData(context, v, bundle);
        // The text is cleared and the strings are appended in order with nothing between them:
        // "Loading" and "..." give "Loading...". An empty array keeps the layout's text.
        if (datas != null && datas.length > 0) {
            TextView tv = v.findViewById(R.id.tip_text);
            tv.setText("");
            for (String s : datas) {
                tv.append(s);
            }
            CommonDialogFragment f = getDialogFragment();
            // Skipped when the fragment or its dialog does not exist yet.
            if (f != null) {
                Dialog dialog = f.getDialog();
                if (dialog != null) {
                    onSetDialog(dialog);
                }
            }
        }
    }


}
