/*
 * Read-only holder for one download progress step: bytes read so far, the total content length and
 * whether the download finished.
 */
package com.zalderix.common.download;

/**
 * One progress step of a download.
 */
public class ProgressBean {
    private long bytesRead;
    private long contentLength;
    private boolean done;

    public long getBytesRead() {
        return bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
