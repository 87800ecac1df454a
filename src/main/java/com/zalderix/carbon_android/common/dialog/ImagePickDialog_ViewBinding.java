/*
 * Wires clicks on the camera, gallery and cancel views to the matching ImagePickDialog methods
 * through debounced listeners, and removes them in unbind. All three views are required:
 * findRequiredView fails at bind time if the layout lacks any of the ids. That is why unbind can
 * clear them without null checks.
 */
package com.zalderix.carbon_android.common.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.carbon_android.R;

public class ImagePickDialog_ViewBinding implements Unbinder {
    private ImagePickDialog target;

    private View cameraView;
    private View galleryView;
    private View cancelView;

    @UiThread
    public ImagePickDialog_ViewBinding(final ImagePickDialog target, View source) {
        this.target = target;

        View view;
        // The description string names the handler method and appears in the error thrown if the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onClickCamera'");
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCamera(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'onClickGallery'");
        galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGallery(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared on the first call.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        cameraView.setOnClickListener(null);
        cameraView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
