// Stand-in for GSYVideoPlayer's IjkPlayerManager (not served here; no native decoder): only what this app calls.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {

    public static void setLogLevel(int logLevel) {
    }
}
