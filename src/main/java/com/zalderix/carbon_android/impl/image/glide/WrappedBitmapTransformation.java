/*
 * Runs a list of BitmapTransformers as one Glide transformation, passing each transformer the
 * output of the one before it, and derives the disk cache key from their concatenated ids. The
 * transformer list must be set before transform or getId is called.
 */
package com.zalderix.carbon_android.impl.image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.heaven7.android.component.image.BitmapTransformer;
import com.heaven7.android.component.image.ImageCachePool;

import java.security.MessageDigest;
import java.util.List;

/**
 * the impl of custom transformation
 */
class WrappedBitmapTransformation extends BitmapTransformation {

    private List<BitmapTransformer> mTransformers;
    private String id, key;

    public void setBitmapTransformer(List<BitmapTransformer> transformer) {
        this.mTransformers = transformer;
    }
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's pool is wrapped on every call so the transformers can reuse bitmaps through the
        // ImageCachePool interface.
        ImageCachePool cachePool = new GlideCachePool(pool);
        // With an empty list the loop does not run and the input bitmap is returned unchanged.
        Bitmap temp = toTransform;
        for (BitmapTransformer trans : mTransformers) {
            temp = trans.transform(key, cachePool, temp, outWidth, outHeight);
        }
        return temp;
    }

    public String getId() {
        // The id is built once and cached, so replacing the list after the first call does not
        // change the cache key.
        if (this.id == null) {
            StringBuilder builder = new StringBuilder();
            for (BitmapTransformer trans : mTransformers) {
                builder.append(trans.getId());
            }
            this.id = builder.toString();
        }
        return id;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes());
    }
}
