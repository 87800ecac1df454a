/*
 * Plain holder for one download's URLs, save path, byte counts and DownState.
 */
package com.zalderix.common.network;

public class DownInfo {
    private int DEFAULT_TIMEOUT = 6;
    private long countLength;
    private long readLength;
    private String url;
    private String baseUrl;
    private String savePath;
    private DownState state;
}
