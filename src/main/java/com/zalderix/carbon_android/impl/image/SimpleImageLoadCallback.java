/*
 * Implements each image-load callback as an empty method, so a subclass can override only the load
 * events it needs and leave the others doing nothing.
 */
package com.zalderix.carbon_android.impl.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.heaven7.android.component.image.ImageLoadCallback;

/**
 * a simple call back for {@link ImageLoadCallback}
 */
public class SimpleImageLoadCallback implements ImageLoadCallback{

    @Override
    public void onLoadStarted(String url, Drawable placeHolderDrawable) {

    }
    @Override
    public void onLoadFailed(String url, Exception e, Drawable errorDrawable) {

    }
    @Override
    public void onLoadComplete(String url, Bitmap result) {
    }

    @Override
    public void onLoadGifComplete(String url, Drawable resource) {

    }
}
