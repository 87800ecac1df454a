/*
 * Connects the image-pick library's ImageLoadDelegate to Glide: each picked item's file path loads
 * into its ImageView, and pause and resume go to the given activity's Glide requests.
 */
package com.zalderix.carbon_android.impl;

import android.app.Activity;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.heaven7.android.imagepick.pub.ImageLoadDelegate;
import com.heaven7.android.imagepick.pub.module.IImageItem;
import com.heaven7.android.imagepick.pub.module.ImageOptions;

/*
 * 图片加载的代理类: the image-pick library's images load through Glide.
 */
public class SimpleImageLoadDelegate implements ImageLoadDelegate {

    @Override
    public void loadImage(LifecycleOwner owner, ImageView iv, IImageItem item,
                          ImageOptions options) {
        // Binding the request to the view ties the load to that view's host, so Glide cancels it
        // when that host is destroyed.
        Glide.with(iv).load(item.getFilePath()).into(iv);
    }

    @Override
    public void pauseRequests(Activity activity) {
        Glide.with(activity).pauseRequests();
    }

    @Override
    public void resumeRequests(Activity activity) {
        Glide.with(activity).resumeRequests();
    }
}
