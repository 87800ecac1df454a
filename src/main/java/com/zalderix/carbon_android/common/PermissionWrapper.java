/*
 * Requests runtime permissions through a lazily created PermissionHelper and runs a task for each
 * grant the callback reports. On a denial it shows a toast from a fixed permission-to-message
 * table, when that permission has an entry, and notifies the task if it is a FailableTask. The
 * Activity must pass its onRequestPermissionsResult calls to this wrapper so the helper can finish
 * the request.
 */
package com.zalderix.carbon_android.common;

import android.Manifest;
import android.app.Activity;

import com.zalderix.carbon_android.R;
import com.heaven7.core.util.PermissionHelper;
import com.heaven7.core.util.Toaster;
import com.heaven7.java.visitor.ResultVisitor;
import com.heaven7.java.visitor.collection.VisitServices;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PermissionWrapper {

    /**
     * Maps a permission name to the string resource shown when it is denied; permissions without
     * an entry are denied silently.
     */
    private static final Map<String, Integer> sNotice = new HashMap<>();

    static {
        sNotice.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.notice_please_permit_sd_permission_then_op);
        sNotice.put(Manifest.permission.CAMERA, R.string.notice_please_permit_camera_permission_then_op);
        // Both location permissions share one message resource.
        Integer arg = R.string.notice_please_permit_location_permission_then_op;
        sNotice.put(Manifest.permission.ACCESS_COARSE_LOCATION, arg);
        sNotice.put(Manifest.permission.ACCESS_FINE_LOCATION, arg);
    }

    private final Activity context;
    private PermissionHelper mHelper;

    public PermissionWrapper(Activity context) {
        this.context = context;
    }
    public PermissionHelper getPermissionHelper(){
        // Created on first use and then reused, so every request goes through the same helper.
        if(mHelper == null){
            mHelper = new PermissionHelper(context);
        }
        return mHelper;
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results that arrive before any request has created the helper are dropped.
        if (mHelper != null) {
            mHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    public void requestSDPermission(Runnable runnable){
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, runnable);
    }
    public void requestPermission(String permission, Runnable runnable){
        requestPermissions(new String[]{permission}, runnable);
    }
    public void requestPermissions(String[] permissions, final Runnable task){
        List<PermissionHelper.PermissionParam> plist = VisitServices.from(permissions)
                .map(new ResultVisitor<String, PermissionHelper.PermissionParam>() {
                    // Request codes are numbered in array order starting at 1 for each call, e.g.
                    // {CAMERA, ACCESS_FINE_LOCATION} gets codes 1 and 2.
                    int code = 1;
                    @Override
                    public PermissionHelper.PermissionParam visit(String permission, Object param) {
                        return new PermissionHelper.PermissionParam(permission, code++);
                    }
                })
                .getAsList();

        getPermissionHelper().startRequestPermission(plist.toArray(new PermissionHelper.PermissionParam[plist.size()]), new PermissionHelper.ICallback() {
            @Override
            public void onRequestPermissionResult(String permission, int code, boolean granted) {
                // The callback names one permission, so for several permissions the task may run
                // once per reported grant.
                if (granted) {
                    task.run();
                } else {
                    Integer notice = sNotice.get(permission);
                    if (notice != null) {
                        Toaster.show(context.getApplication(), context.getString(notice));
                    }
                    // Only tasks implementing FailableTask learn which permission was refused; a
                    // plain Runnable gets no signal.
                    if (task instanceof FailableTask) {
                        ((FailableTask) task).onFailed(permission);
                    }
                }
            }

            @Override
            public boolean handlePermissionHadRefused(String s, int i, Runnable runnable) {
                return false;
            }
        });
    }

    /**
     * A task that also receives the name of a denied permission through onFailed.
     */
    public interface FailableTask extends Runnable {
        void onFailed(String permission);
    }
}
