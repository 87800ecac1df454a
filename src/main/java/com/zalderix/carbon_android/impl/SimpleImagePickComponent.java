package com.zalderix.carbon_android.impl;

import android.app.Activity;

import com.zalderix.carbon_android.common.StartForResultMediator;
import com.heaven7.android.component.gallery.ImagePickComponent;
import com.heaven7.android.component.gallery.PickOption;
import com.heaven7.android.imagepick.pub.ImagePickManager;

import java.util.List;

/**
 * Picks images from the camera or the gallery through ImagePickManager. The activity result comes
 * back through BaseActivity.onActivityResult and StartForResultMediator; the callback gets the
 * picked files' paths. The caller (ImagePickDialog) has already asked for the permissions.
 */
public class SimpleImagePickComponent implements ImagePickComponent {

    @Override
    public void startPickFromCamera(Activity activity, PickOption option, Callback callback) {
        handleResult();
        ImagePickManager.get().startPickFromCamera(activity, wrap(activity, callback));
    }

    @Override
    public void startPickFromGallery(Activity activity, PickOption option, Callback callback) {
        handleResult();
        ImagePickManager.get().startPickFromGallery(activity, option.getMaxCount(), wrap(activity, callback));
    }

    private static void handleResult() {
        StartForResultMediator.get().setResultHandler((act, data, requestCode) ->
                ImagePickManager.get().onActivityResult(act, requestCode, Activity.RESULT_OK, data));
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
