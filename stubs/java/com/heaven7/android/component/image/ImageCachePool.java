// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.image;

import android.content.Context;
import android.graphics.Bitmap;

public interface ImageCachePool {
    boolean put(String key, Bitmap bitmap);

    Bitmap get(String key, int width, int height, Bitmap.Config config);

    void clearMemory();

    void trimMemory(int level);

    void clearDiskCache(Context context);
}
