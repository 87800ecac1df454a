/*
 * Loads an image URL into an ImageView through the app image component of the given activity,
 * applying the size, disk cache flags and transformers gathered by the nested Builder. Build()
 * copies the Builder's values into the loader, which then uses the same settings for every load
 * call. Each load creates a fresh request editor, configures it in order, and ends with into(),
 * which starts the request.
 */
package com.zalderix.carbon_android.impl.image.glide;

import android.widget.ImageView;

import com.zalderix.carbon_android.BaseActivity;
import com.heaven7.android.component.image.BitmapTransformer;
import com.heaven7.android.component.image.ImageRequestEditor;
import com.heaven7.core.util.Logger;
import com.heaven7.core.util.ViewHelper;
import com.heaven7.java.base.util.Predicates;

/**
 * the glide image loader
 */
public class GlideImageLoader implements ViewHelper.IImageLoader {

    private static final String TAG = "GlideImageLoader";
    private BitmapTransformer[] transformers;
    private BaseActivity mActivity;
    private int width;
    private int height;
    private int cacheFlags;

    /**
     * Fields are copied one by one, so later setter calls on the same Builder do not affect a
     * loader already built.
     */
    protected GlideImageLoader(Builder builder) {
        this.transformers = builder.transformers;
        this.mActivity = builder.mActivity;
        this.width = builder.width;
        this.height = builder.height;
        this.cacheFlags = builder.cacheFlags;
    }

    @Override
    public void load(String url, ImageView imageView) {
        // A null or empty URL only logs a warning and returns, leaving whatever the ImageView
        // already shows.
        if (Predicates.isEmpty(url)) {
            Logger.w(TAG, "load", "url is empty.");
            return;
        }
        // The activity must have been set on the Builder; a null activity fails here.
        ImageRequestEditor editor = mActivity.getAppImageComponent().newEditor(mActivity)
                .load(url)
                .diskCacheFlags(cacheFlags);
        // Both sides must be positive for an override, so with the default zero width and height
        // the editor's own sizing applies.
        if (width > 0 && height > 0) {
            editor.override(width, height);
        }
        // A null or empty transformer array is skipped rather than passed to the editor.
        if (!Predicates.isEmpty(transformers)) {
            editor.transform(transformers);
        }
        editor.into(imageView);
    }

    public BitmapTransformer[] getTransformers() {
        return transformers;
    }

    public BaseActivity getActivity() {
        return mActivity;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCacheFlags() {
        return cacheFlags;
    }

    public static class Builder {

        private BitmapTransformer[] transformers;
        private BaseActivity mActivity;
        private int width;
        private int height;
        /**
         * Used as the disk cache flags of every request unless setCacheFlags replaces it.
         */
        private int cacheFlags = 2;

        public Builder setTransformers(BitmapTransformer[] bitmapTransformer) {
            this.transformers = bitmapTransformer;
            return this;
        }

        /**
         * Replaces any array given earlier with a one-element array; this setter and
         * setTransformers overwrite each other, so the last call wins.
         */
        public Builder setTransformer(BitmapTransformer bitmapTransformer) {
            this.transformers = new BitmapTransformer[]{bitmapTransformer};
            return this;
        }

        public Builder setActivity(BaseActivity mActivity) {
            this.mActivity = mActivity;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCacheFlags(int cacheFlags) {
            this.cacheFlags = cacheFlags;
            return this;
        }

        public GlideImageLoader build() {
            return new GlideImageLoader(this);
        }
    }

}
