/*
 * Handler bound to the given looper that passes every message it handles to the ProgressHandler,
 * so progress is processed on that looper's thread, not the sender's.
 */
package com.zalderix.common.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the messages of its looper to the ProgressHandler.
 */
public class ResponseHandler extends Handler {
    private final ProgressHandler mProgressHandler;

    public ResponseHandler(ProgressHandler progressHandler, Looper looper) {
        super(looper);
        this.mProgressHandler = progressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        mProgressHandler.handleMessage(msg);
    }
}
