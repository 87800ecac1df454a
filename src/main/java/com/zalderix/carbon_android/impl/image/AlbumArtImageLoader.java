/*
 * Shows an image given as a base64 string in an ImageView, falling back to a fixed drawable
 * resource. Empty input sets the fallback at once on the calling thread. Otherwise decoding runs
 * as an IO task from the activity's schedule component, and the result goes back to the UI thread
 * in a Task that sets either the bitmap or the fallback.
 */
package com.zalderix.carbon_android.impl.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.zalderix.carbon_android.BaseActivity;
import com.heaven7.core.util.Logger;
import com.heaven7.core.util.ViewHelper;
import com.heaven7.java.base.util.Predicates;

/**
 * an image loader which can load image from base64 format
 */
public class AlbumArtImageLoader implements ViewHelper.IImageLoader {

    private static final String TAG = "AlbumArtImageLoader";
    /**
     * Supplies both the IO scheduler and runOnUiThread, so decoding and display both go through
     * this activity.
     */
    private final BaseActivity activity;
    private final int defaultImageId;

    public AlbumArtImageLoader(BaseActivity activity, int defaultImageId) {
        this.activity = activity;
        this.defaultImageId = defaultImageId;
    }

    @Override
    public void load(final String data, final ImageView imageView) {
        // Empty data skips the IO task entirely and needs no decoding.
        if (Predicates.isEmpty(data)) {
            imageView.setImageResource(defaultImageId);
        } else {
            //image may base64
            activity.getScheduleComponent().scheduleIo(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap;
                    try {
                        // Data that is not base64, or an undecodable image, yields a null bitmap
                        // here, either returned by decodeByteArray or set by the catch, and the
                        // task then shows the default image.
                        final byte[] iconByte = Base64.decode(data, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(iconByte, 0, iconByte.length);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bitmap = null;
                    }
                    //handle bitmap
                    Logger.d(TAG, "run", "decode bitmap = " + bitmap + " ,iconData = " + data);
                    // View changes must happen on the UI thread, so the bitmap, or null, is posted
                    // there instead of being set from the IO thread.
                    activity.runOnUiThread(new Task(imageView, defaultImageId, bitmap) );
                }
            });
        }
    }

    /**
     * Carries the decode result to the UI thread; being a static class it keeps only these three
     * values and no reference to the loader.
     */
    private static class Task implements Runnable {
        final ImageView imageView;
        final int defaultImageId;
        final Bitmap result;

        public Task(ImageView imageView, int defaultImageId, Bitmap result) {
            this.imageView = imageView;
            this.defaultImageId = defaultImageId;
            this.result = result;
        }

        @Override
        public void run() {
            // A null result, from data that failed to decode, shows the default resource.
            if (result != null) {
                imageView.setImageBitmap(result);
            } else {
                imageView.setImageResource(defaultImageId);
            }
        }
    };
}
