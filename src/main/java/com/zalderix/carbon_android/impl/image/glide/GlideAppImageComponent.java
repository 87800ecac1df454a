/*
 * Runs one activity's image work through Glide: setPauseWork pauses or resumes that activity's
 * requests, getBitmapPool wraps Glide's bitmap pool, and newEditor returns a request builder. The
 * builder needs load first, because load creates the request that the other calls change;
 * transform keys its transformation by the loaded url, and into starts the load.
 */
package com.zalderix.carbon_android.impl.image.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.heaven7.android.component.image.AppImageComponent;
import com.heaven7.android.component.image.BitmapTransformer;
import com.heaven7.android.component.image.ImageCachePool;
import com.heaven7.android.component.image.ImageRequestEditor;

import java.util.Arrays;

/**
 * the image component of a page, backed by Glide.
 */
public final class GlideAppImageComponent implements AppImageComponent {

    /**
     * Pause and resume act only on this activity's requests, not on editors built from another
     * context.
     */
    private final Activity mActivity;

    public GlideAppImageComponent(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void setPauseWork(boolean pause) {
        if (pause) {
            Glide.with(mActivity).pauseRequests();
        } else {
            Glide.with(mActivity).resumeRequests();
        }
    }

    @Override
    public ImageCachePool getBitmapPool(Context context) {
        // Each call wraps the pool of the Glide instance for this context in a new GlideCachePool.
        return new GlideCachePool(Glide.get(context).getBitmapPool());
    }

    @Override
    public ImageRequestEditor newEditor(Context context) {
        return new Editor(context);
    }

    /**
     * Builds the Glide request, which starts on into(ImageView). Disk cache flags: 1 source data,
     * 2 transformed result, 3 both, 0 none.
     */
    private static final class Editor implements ImageRequestEditor {
        /**
         * Indexed by the two low bits of the flags: 0 NONE, 1 DATA, 2 RESOURCE, 3 ALL.
         */
        private static final DiskCacheStrategy[] STRATEGIES = {DiskCacheStrategy.NONE, DiskCacheStrategy.DATA,
                DiskCacheStrategy.RESOURCE, DiskCacheStrategy.ALL};
        private final Context mContext;
        private String mUrl;
        private RequestBuilder<Drawable> mRequest;

        Editor(Context context) {
            this.mContext = context;
        }

        @Override
        public ImageRequestEditor load(String url) {
            mUrl = url;
            // Every later editor call reads mRequest, so a call made before load throws a
            // NullPointerException.
            mRequest = Glide.with(mContext).load(url);
            return this;
        }

        @Override
        public ImageRequestEditor diskCacheFlags(int flags) {
            // Masking with 3 keeps the index in range, e.g. flags 6 (binary 110) gives index 2,
            // RESOURCE, and the higher bits are dropped.
            mRequest = mRequest.diskCacheStrategy(STRATEGIES[flags & 3]);
            return this;
        }

        @Override
        public ImageRequestEditor override(int width, int height) {
            mRequest = mRequest.override(width, height);
            return this;
        }

        @Override
        public ImageRequestEditor transform(BitmapTransformer... transformers) {
            WrappedBitmapTransformation wt = new WrappedBitmapTransformation();
            wt.setBitmapTransformer(Arrays.asList(transformers));
            // The key is the url stored by load, so transform must come after load for the key to
            // match the image.
            wt.setKey(mUrl);
            mRequest = mRequest.transform(wt);
            return this;
        }

        @Override
        public void into(ImageView view) {
            mRequest.into(view);
        }
    }
}
