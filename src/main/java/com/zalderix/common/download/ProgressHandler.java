package com.zalderix.common.download;

import android.os.Message;

/**
 * Carries download progress from the reading thread to onProgress.
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message msg);

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
