/*
 * Adapts a Glide BitmapPool to the ImageCachePool interface: bitmap storage and memory calls go
 * straight to the wrapped pool, while disk cache clearing goes through the Glide instance of the
 * application context.
 */
package com.zalderix.carbon_android.impl.image.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.heaven7.android.component.image.ImageCachePool;

/**
 * the glide cache pool
 */
public final class GlideCachePool implements ImageCachePool {

    private final BitmapPool mImpl;

    public GlideCachePool(BitmapPool mImpl) {
        this.mImpl = mImpl;
    }
    public BitmapPool getGlideBitmapPool() {
        return mImpl;
    }

    /**
     * The key is ignored, as the pool matches bitmaps by size and config only, and the result is
     * always true.
     */
    @Override
    public boolean put(String key, Bitmap bitmap) {
        mImpl.put(bitmap);
        return true;
    }

    @Override
    public Bitmap get(String key, int width, int height, Bitmap.Config config) {
        return mImpl.get(width, height, config);
    }

    @Override
    public void clearMemory() {
        mImpl.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        mImpl.trimMemory(level);
    }

    @Override
    public void clearDiskCache(Context context) {
        // Glide requires disk cache clearing off the main thread, so it runs on a new thread and
        // this method returns before clearing ends.
        final Glide glide = Glide.get(context.getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
