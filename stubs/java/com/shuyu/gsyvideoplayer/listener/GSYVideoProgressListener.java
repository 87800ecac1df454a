// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (not served here): only what this app calls, written from its callers.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
