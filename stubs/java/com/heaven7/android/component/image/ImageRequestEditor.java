// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.image;

import android.widget.ImageView;

/** One image request; into() starts it. */
public interface ImageRequestEditor {
    ImageRequestEditor load(String url);

    ImageRequestEditor diskCacheFlags(int flags);

    ImageRequestEditor override(int width, int height);

    ImageRequestEditor transform(BitmapTransformer... transformers);

    void into(ImageView view);
}
