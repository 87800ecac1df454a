/*
 * Callback receiving running bytes read, total length and a completion flag.
 */
package com.zalderix.common.network;

public interface DownloadProgressListener {
    void update(long read, long count, boolean done);
}
