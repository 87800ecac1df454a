// Stand-in for GSYVideoPlayer's GSYVideoType (not served here): only what this app calls, written from its callers.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;

    public static void setShowType(int type) {
    }
}
