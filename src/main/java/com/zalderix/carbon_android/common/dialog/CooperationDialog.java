/*
 * Shows a contact card with a QR image view, an account name and a phone number, closed by its
 * cancel icon. It extends SimpleDialogManager directly, so it keeps its own showed flag and sets
 * the window to three fifths of the screen width and three sevenths of its height, centered.
 * onBindData finds four views by id and writes fixed strings into the account and phone views;
 * nothing is set on the QR view here.
 */
package com.zalderix.carbon_android.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zalderix.carbon_android.R;
import com.heaven7.android.common.dialog.SimpleDialogManager;

/**
 * 合作联系方式dialog
 */
public class CooperationDialog extends SimpleDialogManager {

    protected ImageView mIv_cancel;
    protected ImageView mIv_qr;
    protected TextView mTv_account;
    protected TextView mTv_phone;

    private boolean showed;

    @Override
    protected int getWidth(DisplayMetrics dm) {
        // For a 1080 x 1920 screen, the width is 1080 * 3 / 5 = 648. The height is 1920 * 3 / 7 =
        // 822 after integer division drops the fraction.
        return dm.widthPixels * 3 / 5;
    }

    @Override
    protected int getHeight(Context context, DisplayMetrics dm) {
        return dm.heightPixels * 3 / 7;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cooperation_popu_view;
    }

    @Override
    public void onBindData(Context contex, View content, Bundle args) {
        // ButterKnife.bind attaches the cancel-icon click through CooperationDialog_ViewBinding;
        // the four fields below are filled by findViewById.
        ButterKnife.bind(this, content);
        mIv_cancel = content.findViewById(R.id.iv_cancel);
        mIv_qr = content.findViewById(R.id.qr_img);
        mTv_account = content.findViewById(R.id.account_name);
        mTv_phone = content.findViewById(R.id.phone_text);

        // Fixed strings, not read from args.
        mTv_account.setText("张经理");
        mTv_phone.setText("100-0000-0000");
    }

    @Optional
    @OnClick(R.id.iv_cancel)
    public void onClickCancel(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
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
     * True only between a show overload and dismiss on this object.
     */
    public boolean isShown() {
        return showed;
    }
}
