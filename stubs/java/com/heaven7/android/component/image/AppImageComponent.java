// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.image;

import android.content.Context;

/** A page's image loading. */
public interface AppImageComponent {
    void setPauseWork(boolean pause);

    ImageCachePool getBitmapPool(Context context);

    ImageRequestEditor newEditor(Context context);
}
