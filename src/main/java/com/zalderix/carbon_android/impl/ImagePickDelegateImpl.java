package com.zalderix.carbon_android.impl;

import android.app.Activity;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.imagepick.pub.ImageLoadDelegate;
import com.heaven7.android.imagepick.pub.module.IImageItem;
import com.heaven7.android.imagepick.pub.module.ImageOptions;

/*
 * 图片加载的代理类
 */
public class ImagePickDelegateImpl implements ImageLoadDelegate {

    @Override
    public void loadImage(LifecycleOwner owner, ImageView iv, IImageItem item,
                          ImageOptions options) {
    }

    @Override
    public void pauseRequests(Activity activity) {
    }

    @Override
    public void resumeRequests(Activity activity) {
    }
}
