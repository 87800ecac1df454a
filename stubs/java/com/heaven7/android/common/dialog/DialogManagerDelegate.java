// Replacement for heaven7's common dialog library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.common.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Shows a dialog on an activity, with optional arguments. */
public interface DialogManagerDelegate {
    void show(FragmentActivity activity);

    void show(FragmentActivity activity, Bundle arg);

    void show(FragmentActivity activity, FragmentManager fm, Bundle arg);
}
