/*
 * Callback contract for file downloads keyed by path: lifecycle events (start, wait, pause,
 * delete), progress with speed, completion with the file, errors and raw body delivery.
 */
package com.zalderix.common.download;

import java.io.File;

import okhttp3.ResponseBody;

public interface DownloadListener {

    void complete(String path,File file);

    void error(String path, String error);

    void progress(long hasReadCount, long totalCount, boolean isOver, String path, long downloadSpeed);

    void start(String path);

    void pause(String path);

    void delete(String path);

    void onSuccess(ResponseBody body);

    void wait(String path);
}
