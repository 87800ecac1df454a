package com.zalderix.carbon_android.impl;

import android.Manifest;
import android.app.Activity;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.common.StartForResultMediator;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.gallery.PickOption;
import com.heaven7.android.imagepick.pub.ImagePickManager;

import java.util.List;

/**
 * Picks images from the camera or the gallery through ImagePickManager. The activity result comes
 * back through BaseActivity.onActivityResult and StartForResultMediator; the callback gets the
 * picked files' paths.
 */
public class SimpleImagePickComponent implements ImagePickComponent {

    @Override
    public void startPickFromCamera(Activity activity, PickOption option, Callback callback) {
        start(activity, option, () -> ImagePickManager.get().startPickFromCamera(activity, wrap(activity, callback)),
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void startPickFromGallery(Activity activity, PickOption option, Callback callback) {
        start(activity, option, () -> ImagePickManager.get().startPickFromGallery(activity, option.getMaxCount(), wrap(activity, callback)),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void start(Activity activity, PickOption option, Runnable pick, String... permissions) {
        Runnable task = () -> {
            StartForResultMediator.get().setResultHandler((act, data, requestCode) ->
                    ImagePickManager.get().onActivityResult(act, requestCode, Activity.RESULT_OK, data));
            pick.run();
        };
        boolean check = !(option instanceof PickOption2) || ((PickOption2) option).isCheckPermission();
        if (check && activity instanceof BaseActivity) {
            ((BaseActivity) activity).requestPermissions(permissions, task);
        } else {
            task.run();
        }
    }

    private static ImagePickManager.Callback wrap(Activity activity, Callback callback) {
        return new ImagePickManager.Callback() {
            @Override
            public void onPickResult(List<String> paths) {
                if (!paths.isEmpty()) {
                    callback.onPickResult(activity, paths);
                }
            }

            @Override
            public void onPickCancel() {
            }
        };
    }
}
