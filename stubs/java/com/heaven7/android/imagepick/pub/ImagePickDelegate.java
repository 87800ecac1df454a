// Replacement for heaven7's imagepick (not served here): only what this app calls, written from its callers.
package com.heaven7.android.imagepick.pub;

import android.app.Activity;

import com.heaven7.android.imagepick.pub.module.MediaResourceItem;

/** The app-supplied parts of the picker: image loading and the progress listener of processing picked images. */
public class ImagePickDelegate {
    private OnImageProcessListener mOnImageProcessListener;

    public void setImageLoadDelegate(ImageLoadDelegate delegate) {
    }
    public OnImageProcessListener getOnImageProcessListener() {
        return mOnImageProcessListener;
    }
    public void setOnImageProcessListener(OnImageProcessListener l) {
        this.mOnImageProcessListener = l;
    }

    public interface OnImageProcessListener {
        void onProcessStart(Activity activity, int totalCount);

        void onProcessUpdate(Activity activity, int totalCount, int currentCount);

        /** @return true if the listener runs nextRunner itself (later), false to let the picker run it now. */
        boolean onProcessEnd(Runnable nextRunner);

        /** @return true to stop processing the remaining images. The failed image is left out either way. */
        boolean onProcessException(Activity activity, int totalCount, int currentCount, MediaResourceItem item, Exception e);
    }
}
