/*
 * Player view that swaps the start button's image by playback state: a pause selector while
 * playing, an error selector after an error, and a play icon in every other state.
 */
package com.zalderix.carbon_android.common.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalderix.carbon_android.R;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public class CustomPlayer extends NormalGSYVideoPlayer {

    private boolean enable = true;

    public CustomPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button gets a new image, centred without scaling; any other
        // button type is left untouched.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.icon_home_video_play);
            }
        }
    }

}
