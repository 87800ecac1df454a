// Replacement for heaven7's android core util (not served here): only what this app calls, written from its callers.
package com.heaven7.core.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Asks for the given permissions one after another. A permission already granted is reported at once;
 * the others are requested from the system and reported from {@link #onRequestPermissionsResult}.
 */
public class PermissionHelper {
    private final Activity mActivity;
    private final ArrayDeque<PermissionParam> mQueue = new ArrayDeque<>();
    private ICallback mCallback;
    private PermissionParam mCurrent;

    public PermissionHelper(Activity activity) {
        this.mActivity = activity;
    }

    public void startRequestPermission(PermissionParam[] params, ICallback callback) {
        mQueue.clear();
        mQueue.addAll(Arrays.asList(params));
        mCallback = callback;
        mCurrent = null;
        requestNext();
    }

    /** To be called from the activity's onRequestPermissionsResult. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionParam p = mCurrent;
        if (p == null || p.requestCode != requestCode) {
            return;
        }
        mCurrent = null;
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        mCallback.onRequestPermissionResult(p.permission, p.requestCode, granted);
        requestNext();
    }

    private void requestNext() {
        while (mCurrent == null && !mQueue.isEmpty()) {
            final PermissionParam p = mQueue.poll();
            if (ContextCompat.checkSelfPermission(mActivity, p.permission) == PackageManager.PERMISSION_GRANTED) {
                mCallback.onRequestPermissionResult(p.permission, p.requestCode, true);
                continue;
            }
            mCurrent = p;
            Runnable request = () -> ActivityCompat.requestPermissions(mActivity, new String[]{p.permission}, p.requestCode);
            // a permission refused before: the callback may explain first and run 'request' itself.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, p.permission)
                    || !mCallback.handlePermissionHadRefused(p.permission, p.requestCode, request)) {
                request.run();
            }
        }
    }

    public static class PermissionParam {
        public final String permission;
        public final int requestCode;

        public PermissionParam(String permission, int requestCode) {
            this.permission = permission;
            this.requestCode = requestCode;
        }
    }

    public interface ICallback {
        void onRequestPermissionResult(String permission, int requestCode, boolean granted);

        /** @return true if the callback runs 'request' itself (later), false to request at once. */
        boolean handlePermissionHadRefused(String permission, int requestCode, Runnable request);
    }
}
