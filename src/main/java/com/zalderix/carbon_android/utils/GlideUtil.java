/*
 * Loads images into ImageViews through Glide: plain resources, circle-cropped URLs with a
 * placeholder, centre-cropped images with per-corner radii, and blurred URLs. The corner helpers
 * pass each radius through corners, which turns dp into px for the current screen. The blur is the
 * nested BitmapTransformation: it shrinks the source by the sampling factor, runs boxBlur once
 * along rows and once along columns over one shared pixel array, and returns a new ARGB_8888
 * bitmap at the shrunk size.
 */
package com.zalderix.carbon_android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loads with Glide. Corner radii are in dp, in the order top-left, top-right,
 * bottom-right, bottom-left.
 */
public class GlideUtil {

    public static void loadImgRes(Activity activity, int res, ImageView view) {
        Glide.with(activity).load(res).into(view);
    }

    /** A round image (avatar); placeholder shows while loading and when there is none. */
    public static void loadImgCircle(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(view);
    }

    public static void loadImgCorners(Context context, String url, ImageView view, float tl, float tr, float br, float bl) {
        // Glide applies the transformations in order, so the corners are rounded on the already
        // cropped image.
        Glide.with(context).load(url).transform(new CenterCrop(), corners(context, tl, tr, br, bl)).into(view);
    }

    public static void loadImgResCorners(Context context, int res, ImageView view, float tl, float tr, float br, float bl) {
        Glide.with(context).load(res).transform(new CenterCrop(), corners(context, tl, tr, br, bl)).into(view);
    }

    /** A blurred image: shrunk by sampling, then box-blurred with radius (px of the shrunk image). */
    public static void loadBlurImage(Context context, String url, ImageView view, int radius, int sampling) {
        Glide.with(context).load(url).transform(new BlurTransformation(radius, sampling)).into(view);
    }

    private static GranularRoundedCorners corners(Context context, float tl, float tr, float br, float bl) {
        float d = context.getResources().getDisplayMetrics().density;
        // Radii arrive in dp; on a density 3 screen a radius of 8 becomes 24 px.
        return new GranularRoundedCorners(tl * d, tr * d, br * d, bl * d);
    }

    private static class BlurTransformation extends BitmapTransformation {
        private final int radius;
        private final int sampling;

        BlurTransformation(int radius, int sampling) {
            this.radius = radius;
            // Clamped to at least 1 so the divisions in transform never divide by zero.
            this.sampling = Math.max(1, sampling);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int outWidth, int outHeight) {
            // Each side is also kept at least 1 px, so a tiny source with a large sampling still
            // gives a valid bitmap.
            int w = Math.max(1, src.getWidth() / sampling);
            int h = Math.max(1, src.getHeight() / sampling);
            int[] p = new int[w * h];
            Bitmap.createScaledBitmap(src, w, h, true).getPixels(p, 0, w, 0, 0, w, h);
            // First pass walks rows (pixels step 1, rows step w), the second walks columns (pixels
            // step w, columns step 1); together they blur in both directions.
            boxBlur(p, w, h, 1, w);
            boxBlur(p, h, w, w, 1);
            return Bitmap.createBitmap(p, w, h, Bitmap.Config.ARGB_8888);
        }

        /** Averages each pixel with radius neighbours on each side along lines of n pixels. */
        private void boxBlur(int[] p, int n, int lines, int step, int lineStep) {
            // The line is copied first because p is overwritten in place, and averages must use
            // the unblurred neighbours.
            int[] line = new int[n];
            for (int l = 0; l < lines; l++) {
                for (int i = 0; i < n; i++) {
                    line[i] = p[l * lineStep + i * step];
                }
                for (int i = 0; i < n; i++) {
                    // The window is clipped at the ends: with radius 2 and i = 0 it covers 0..2,
                    // so cnt is 3, not 5.
                    int from = Math.max(0, i - radius), to = Math.min(n - 1, i + radius), cnt = to - from + 1;
                    int a = 0, r = 0, g = 0, b = 0;
                    for (int j = from; j <= to; j++) {
                        int c = line[j];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                    }
                    // Integer division truncates each channel average; alpha was read with an
                    // unsigned shift, so each part stays within 0..255.
                    p[l * lineStep + i * step] = (a / cnt) << 24 | (r / cnt) << 16 | (g / cnt) << 8 | (b / cnt);
                }
            }
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Radius and sampling are part of the cache key, so images blurred with different
            // settings are not served from each other's cache entries.
            messageDigest.update(("GlideUtil.blur" + radius + "-" + sampling).getBytes(Charset.forName("UTF-8")));
        }
    }
}
