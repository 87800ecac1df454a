// Replacement for heaven7's third-sdk (not served here): only what this app calls, written from its callers.
package com.heaven7.android.third.sdk;

import android.graphics.Bitmap;

public interface IImageParser {
    Bitmap parse(String url, int width, int height);
}
