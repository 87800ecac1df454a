// Stand-in for GSYVideoPlayer's NormalGSYVideoPlayer (not served here): only what this app calls, written from its callers.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Player with the stand-in's own controls (getLayoutId() stays 0).
 */
public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
