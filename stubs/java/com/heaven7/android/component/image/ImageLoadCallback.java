// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
    void onLoadStarted(String url, Drawable placeHolderDrawable);

    void onLoadFailed(String url, Exception e, Drawable errorDrawable);

    void onLoadComplete(String url, Bitmap result);

    void onLoadGifComplete(String url, Drawable resource);
}
