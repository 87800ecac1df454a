/*
 * Turns progress reports into Android messages: sendMessage wraps a ProgressBean in a
 * DOWNLOAD_PROGRESS message for a handler on the main Looper, and handleMessage unpacks it into
 * onProgress.
 */
package com.zalderix.common.download;

import android.os.Looper;
import android.os.Message;

public abstract class DownloadProgressHandler extends ProgressHandler {

    /**
     * sub thread message id
     */
    private static final int DOWNLOAD_PROGRESS = 1;

    private ResponseHandler mHandler = new ResponseHandler(this,Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS,progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message msg){
        // Messages with any other what value are ignored.
        switch (msg.what){
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean)msg.obj;
                onProgress(progressBean.getBytesRead(),progressBean.getContentLength(),progressBean.isDone());
                break;
        }
    }

}
