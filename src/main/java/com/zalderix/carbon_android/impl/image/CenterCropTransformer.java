package com.zalderix.carbon_android.impl.image;

import android.graphics.Bitmap;

import com.zalderix.carbon_android.impl.image.glide.GlideCachePool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.heaven7.android.component.image.BitmapTransformer;
import com.heaven7.android.component.image.ImageCachePool;

public class CenterCropTransformer implements BitmapTransformer {

    @Override
    public Bitmap transform(String debugMessage, ImageCachePool cachePool, Bitmap source, int width, int height) {
        // This cast requires the pool to be a GlideCachePool; any other pool throws
        // ClassCastException.
        BitmapPool pool = ((GlideCachePool) cachePool).getGlideBitmapPool();
        // The crop is returned to be shown, so it is not put in the pool, which may reuse or
        // recycle it.
        return TransformationUtils.centerCrop(pool, source, width, height);
    }

    @Override
    public String getId() {
        return "com.heaven7.android.CenterCropTransformer";
    }
}
