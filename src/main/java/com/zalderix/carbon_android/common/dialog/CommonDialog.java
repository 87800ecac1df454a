/*
 * Base for the confirm-style dialogs: it centers the window at four fifths of the screen width,
 * binds views with ButterKnife and closes the dialog on an ok or cancel click. Subclasses supply
 * the layout and call super.onBindData first, so that mTv_ok and mTv_cancel exist before they fill
 * their own views. A showed flag, set by each show overload and cleared by dismiss, backs isShown.
 */
package com.zalderix.carbon_android.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalderix.carbon_android.R;
import com.heaven7.android.common.dialog.SimpleDialogManager;

public abstract class CommonDialog extends SimpleDialogManager {

    protected TextView mTv_ok;
    protected TextView mTv_cancel;

    private boolean showed;

    @Override
    protected int getWidth(DisplayMetrics dm) {
        // Multiplies before dividing, so a screen 1080 pixels wide gives 1080 * 4 / 5 = 864.
        return dm.widthPixels * 4 / 5;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onBindData(Context context, View content, Bundle args) {
        ButterKnife.bind(this, content);
        // Looked up with findViewById rather than bound, so the fields are null when the layout
        // lacks these ids.
        mTv_ok = content.findViewById(R.id.tv_ok);
        mTv_cancel = content.findViewById(R.id.tv_cancel);
    }

    @Optional
    @OnClick(R.id.tv_ok)
    public void onClickOk(View v) {
        dismiss();
    }


    @Optional
    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flag is cleared after super.dismiss.
        showed = false;
    }

    @Override
    public void show(FragmentActivity activity) {
        super.show(activity);
        showed = true;
    }

    @Override
    public void show(FragmentActivity activity, Bundle arg) {
        super.show(activity, arg);
        showed = true;
    }

    @Override
    public void show(FragmentActivity activity, FragmentManager fm,
                     Bundle arg) {
        super.show(activity, fm, arg);
        showed = true;
    }

    /**
     * Reflects only show and dismiss calls made through this object.
     */
    public boolean isShown() {
        return showed;
    }
}
