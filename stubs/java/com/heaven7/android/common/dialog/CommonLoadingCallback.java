// Replacement for heaven7's common dialog library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.common.dialog;

/** The callback of a loading dialog. */
public class CommonLoadingCallback extends CommonDialogFragment.Callback {

    public CommonLoadingCallback(boolean cancelable) {
        mCancelable = cancelable;
    }
}
