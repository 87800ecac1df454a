/*
 * Reports whether a runtime permission is granted. For the camera permission on devices whose
 * manufacturer string starts with "smartisan", the camera must also open, and it is released right
 * after the test.
 */
package com.zalderix.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * @see #hasPermission(Activity, String)
 */
public final class PermissionUtils {
    /**
     * return true if the permission is granted. for the camera permission on
     * smartisan phones, the camera must also be openable.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        int checkRes = ContextCompat.checkSelfPermission(activity, permission);
        if (checkRes != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (permission.equals(Manifest.permission.CAMERA)) {
            // startsWith is case-sensitive, so only a lowercase "smartisan" prefix takes this
            // path.
            if (Build.MANUFACTURER.startsWith("smartisan")) {//smartisan
                Camera camera = null;
                try {
                    // Camera.open returns null when there is no back-facing camera, and any thrown
                    // error also counts as not granted.
                    camera = Camera.open();
                    if (camera == null) {
                        return false;
                    }
                } catch (Throwable e) {
                    return false;
                } finally {
                    // Releasing in finally frees the camera on every path, including the
                    // successful one.
                    if (camera != null) {
                        camera.release();
                    }
                }
                return true;
            }
        }
        return true;
    }
}
