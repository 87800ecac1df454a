// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.image;

import android.graphics.Bitmap;

public interface BitmapTransformer {
    Bitmap transform(String debugMessage, ImageCachePool cachePool, Bitmap source, int width, int height);

    String getId();
}
