// Replacement for heaven7's android core util (not served here): only what this app calls, written from its callers.
package com.heaven7.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.heaven7.java.base.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Decodes an image, subsampled so that it is not much larger than the given max size. */
public class ImageParser {
    private final int mMaxWidth;
    private final int mMaxHeight;
    private final Bitmap.Config mConfig;

    public ImageParser(int maxWidth, int maxHeight) {
        this(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
    }
    public ImageParser(int maxWidth, int maxHeight, Bitmap.Config config) {
        this.mMaxWidth = maxWidth;
        this.mMaxHeight = maxHeight;
        this.mConfig = config;
    }
    /** @param url a http(s)/file url, or a local file path. Null if it can't be read. */
    public Bitmap parseToBitmap(String url) {
        if (!url.contains("://")) {
            return decode(null, url);
        }
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            return parseToBitmap(IOUtils.readBytes(in));
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }
    public Bitmap parseToBitmap(byte[] data) {
        return decode(data, null);
    }
    private Bitmap decode(byte[] data, String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decode(data, path, o);
        int sample = 1;
        while (mMaxWidth > 0 && mMaxHeight > 0 && (o.outWidth / (sample * 2) >= mMaxWidth || o.outHeight / (sample * 2) >= mMaxHeight)) {
            sample *= 2;
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        o.inPreferredConfig = mConfig;
        return decode(data, path, o);
    }
    private static Bitmap decode(byte[] data, String path, BitmapFactory.Options o) {
        return data != null ? BitmapFactory.decodeByteArray(data, 0, data.length, o) : BitmapFactory.decodeFile(path, o);
    }
}
