// Replacement for heaven7's imagepick (not served here): only what this app calls, written from its callers.
package com.heaven7.android.imagepick.pub.module;

/** Options of one image load (none are used by this app). */
public class ImageOptions {
}
