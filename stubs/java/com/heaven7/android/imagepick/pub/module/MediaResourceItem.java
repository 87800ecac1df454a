// Replacement for heaven7's imagepick (not served here): only what this app calls, written from its callers.
package com.heaven7.android.imagepick.pub.module;

public class MediaResourceItem implements IImageItem {
    private final String filePath;

    public MediaResourceItem(String filePath) {
        this.filePath = filePath;
    }
    @Override
    public String getFilePath() {
        return filePath;
    }
}
