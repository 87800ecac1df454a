// Replacement for heaven7's common dialog library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.common.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** A dialog from the layout getLayoutId(), shown in a CommonDialogFragment. */
public abstract class SimpleDialogManager extends CommonDialogFragment.Callback implements DialogManagerDelegate {

    protected abstract int getLayoutId();

    @Override
    public void show(FragmentActivity activity) {
        show(activity, null);
    }

    @Override
    public void show(FragmentActivity activity, Bundle arg) {
        show(activity, activity.getSupportFragmentManager(), arg);
    }

    @Override
    public void show(FragmentActivity activity, FragmentManager fm, Bundle arg) {
        CommonDialogFragment.newBuilder()
                .layoutId(getLayoutId())
                .callback(this)
                .args(arg)
                .build()
                .show(fm, getClass().getName());
    }
}
