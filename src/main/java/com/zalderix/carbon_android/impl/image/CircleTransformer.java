/*
 * Turns a bitmap into a round image. It crops the centered square of the source, fills a circle
 * with that square through a bitmap shader, and strokes a border ring on top when a border width
 * is set. The target bitmap is taken from the cache pool when it offers one of the right size,
 * else newly created.
 */
package com.zalderix.carbon_android.impl.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.heaven7.android.component.image.BitmapTransformer;
import com.heaven7.android.component.image.ImageCachePool;

/**
 * circle bitmap transformer.
 */
public class CircleTransformer implements BitmapTransformer {

    private final Paint mBorderPaint;
    private final float mBorderWidth;

    public CircleTransformer() {
        // The default has no border: width 0 leaves the border paint null, so transform draws no
        // ring.
        this(0, Color.TRANSPARENT);
    }

    public CircleTransformer(float borderWidth, int borderColor) {
        this.mBorderWidth = borderWidth;
        // A negative width throws, zero means no border paint, and any positive width gets an
        // anti-aliased stroke paint of that width and color.
        if (borderWidth < 0) {
            throw new IllegalStateException();
        } else if (borderWidth == 0) {
            this.mBorderPaint = null;
        }else {
            this.mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.mBorderPaint.setDither(true);
            this.mBorderPaint.setAntiAlias(true);
            this.mBorderPaint.setColor(borderColor);
            this.mBorderPaint.setStyle(Paint.Style.STROKE);
            this.mBorderPaint.setStrokeWidth(this.mBorderWidth);
        }
    }

    @Override
    public Bitmap transform(String debugMessage, ImageCachePool cachePool, Bitmap source, int width, int height) {
        // A null source yields null before the pool is touched.
        if (source == null) {
            return null;
        }
        //the target size
        int targetSize = (int) (Math.min(source.getWidth(), source.getHeight()) - mBorderWidth / 2.0F);
        // Half the border width is trimmed from the shorter side and the result truncated to int;
        // a 200x100 source with border 4 gives 100 - 2 = 98, so the crop starts at ((200-98)/2,
        // (100-98)/2) = (51, 1).
        Bitmap src = Bitmap.createBitmap(source, (source.getWidth() - targetSize) / 2, (source.getHeight() - targetSize) / 2, targetSize, targetSize);

        Bitmap result = cachePool.get(debugMessage, targetSize, targetSize, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
        }
        // set shader
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        //draw circle
        float r = targetSize / 2f;
        canvas.drawCircle(r, r, r, paint);
        //draw border
        if (mBorderPaint != null) {
            // The ring is centered half a stroke inside the edge so the whole stroke stays in the
            // bitmap: for size 98 and border 4, radius 49 - 2 = 47 with width 4 spans 45 to 49.
            canvas.drawCircle(r, r, r - mBorderWidth / 2.0F, mBorderPaint);
        }
        return result;
    }

    @Override
    public String getId() {
        return "com.heaven7.android.CircleTransformer";
    }
}
