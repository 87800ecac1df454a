// Replacement for heaven7's imagepick (not served here): only what this app calls, written from its callers.
package com.heaven7.android.imagepick.pub.module;

public interface IImageItem {
    /** The local file path (or uri string) of the image. */
    String getFilePath();
}
