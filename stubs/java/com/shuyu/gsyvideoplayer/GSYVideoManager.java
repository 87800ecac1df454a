// Stand-in for GSYVideoPlayer's GSYVideoManager (not served here): only what this app calls, written from its callers.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    // Nothing is decoded here, so no frame size is known.
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public static void onPause() {
        StandardGSYVideoPlayer player = StandardGSYVideoPlayer.getCurrentPlayer();
        if (player != null) player.onVideoPause();
    }

    public static void onResume() {
        StandardGSYVideoPlayer player = StandardGSYVideoPlayer.getCurrentPlayer();
        if (player != null) player.onVideoResume();
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = StandardGSYVideoPlayer.getCurrentPlayer();
        if (player != null) player.release();
    }

    // The stand-in never opens a full-screen window, so there is nothing to leave.
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
