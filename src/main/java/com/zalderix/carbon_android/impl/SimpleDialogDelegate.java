/*
 * Blocks the user with a loading dialog while picked images are processed: the dialog opens on
 * process start and is dismissed and dropped on process end, with progress only logged between
 * them.
 */
package com.zalderix.carbon_android.impl;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.zalderix.carbon_android.common.GXLoadingDialog;
import com.heaven7.android.imagepick.pub.ImagePickDelegate;
import com.heaven7.android.imagepick.pub.module.MediaResourceItem;
import com.heaven7.core.util.Logger;

/**
 * 显示一个Dialog,让用户等待
 */
public class SimpleDialogDelegate implements ImagePickDelegate.OnImageProcessListener {

    private GXLoadingDialog mDialog;

    @Override
    public void onProcessStart(Activity activity, int totalCount) {
        mDialog = new GXLoadingDialog(false);
        // The activity must be a FragmentActivity, otherwise this cast throws ClassCastException.
        mDialog.show((FragmentActivity) activity);
    }

    @Override
    public void onProcessUpdate(Activity activity, int totalCount, int currentCount) {
        // Logs the counts as total/current, e.g. "10/3" after three of ten items.
        Logger.d("SimpleDialogDelegate", "onProcessUpdate", totalCount + "/" + currentCount);
    }

    @Override
    public boolean onProcessEnd(Runnable nextRunner) {
        // The null check makes a second end call, or an end without a start, do nothing.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        return false;
    }

    @Override
    public boolean onProcessException(Activity activity, int totalCount, int currentCount, MediaResourceItem item, Exception e) {
        // An exception leaves the dialog open; only onProcessEnd dismisses it.
        return false;
    }
}
