// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.gallery;

import android.app.Activity;

import java.util.List;

/** Picks images from the camera or the gallery. */
public interface ImagePickComponent {
    void startPickFromCamera(Activity activity, PickOption option, Callback callback);

    void startPickFromGallery(Activity activity, PickOption option, Callback callback);

    interface Callback {
        /** the paths of the picked images. */
        void onPickResult(Activity activity, List<String> paths);
    }
}
