/*
 * Single callback reporting bytes read, total length and whether reading has finished.
 */
package com.zalderix.common.download;

public interface ProgressListener {

    void onProgress(long bytesRead, long contentLength, boolean done);

}
