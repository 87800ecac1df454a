/*
 * Bottom sheet offering camera, gallery or cancel for picking images. A camera or gallery click
 * dismisses the dialog and asks PermissionWrapper for the needed permissions. It hands over a
 * Runnable that starts ImagePickComponent with a PickOption2 capped at mMaxCount and the callback
 * given at construction. The activity is read before dismiss and kept in a final local for that
 * Runnable.
 */
package com.zalderix.carbon_android.common.dialog;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.PermissionWrapper;
import com.zalderix.carbon_android.impl.PickOption2;
import com.heaven7.android.common.dialog.SimpleDialogManager;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.gallery.PickOption;

/**
 * 选择图片dialog
 */
public class ImagePickDialog extends SimpleDialogManager {


    private final PermissionWrapper mWrapper;
    private final ImagePickComponent mPickCom;
    private final ImagePickComponent.Callback mPickCallback;

    /**
     * Defaults to 4. The value is read when the Runnable runs, so a setMaxCount call made before
     * then still takes effect.
     */
    private int mMaxCount = 4;


    public ImagePickDialog(PermissionWrapper wrapper, ImagePickComponent.Callback callback, ImagePickComponent iPickCom) {
        this.mWrapper = wrapper;
        this.mPickCom = iPickCom;
        this.mPickCallback = callback;
    }

    public void setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
    }

    @Override
    protected int getWidth(DisplayMetrics dm) {
        // For 1080 pixels of screen width, this gives 864.
        return dm.widthPixels * 4 / 5;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_image_pick;
    }

    @Override
    public void onBindData(Context context, View content, Bundle args) {
        ButterKnife.bind(this, content);
    }

    @OnClick(R.id.tv_camera)
    public void onClickCamera(View v) {
        final FragmentActivity activity = getActivity();
        dismiss();
        // The camera path requests both CAMERA and WRITE_EXTERNAL_STORAGE; the pick starts only
        // from the Runnable given to mWrapper.
        mWrapper.requestPermissions(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                new Runnable() {
                    @Override
                    public void run() {
                        PickOption2 option = new PickOption2(new PickOption.Builder().setMaxCount(mMaxCount));
                        // Permission checking on the option is switched off, because the request
                        // was already made through mWrapper just above.
                        option.setCheckPermission(false);
                        mPickCom.startPickFromCamera(activity, option, mPickCallback);
                    }
                });
    }

    @OnClick(R.id.tv_gallery)
    public void onClickGallery(View v) {
        final FragmentActivity activity = getActivity();
        dismiss();
        // The gallery path asks only for the storage permission, through requestSDPermission.
        mWrapper.requestSDPermission(new Runnable() {
            @Override
            public void run() {
                PickOption2 option = new PickOption2(new PickOption.Builder().setMaxCount(mMaxCount));
                option.setCheckPermission(false);
                mPickCom.startPickFromGallery(activity, option, mPickCallback);
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel(View v) {
        dismiss();
    }
}
