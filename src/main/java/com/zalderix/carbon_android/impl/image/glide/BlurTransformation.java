package com.zalderix.carbon_android.impl.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs a mutable ARGB_8888 copy of the source with RenderScript's intrinsic blur at a fixed
 * radius of 10 and returns that copy.
 */
public class BlurTransformation extends BitmapTransformation {

    /** One context for all instances, as Glide gives a transformation no point to destroy it. */
    private static RenderScript rs;

    public BlurTransformation(Context context) {
        if (rs == null) {
            rs = RenderScript.create(context.getApplicationContext());
        }
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The script works on U8_4 elements, four bytes per pixel, so the source is converted to
        // ARGB_8888; the copy must be mutable because the result is written back into it.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(
                rs,
                blurredBitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED
        );
        Allocation output = Allocation.createTyped(rs, input.getType());
        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        // Set the blur radius
        script.setRadius(10);
        // Start the ScriptIntrinsicBlur
        script.forEach(output);
        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);
        input.destroy();
        output.destroy();
        script.destroy();

        // The source is left to Glide, which may still hold it in its cache or pool.
        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is only the constant id, so changing the radius without changing getId would let
        // cached blurs made with the old radius be reused.
        messageDigest.update(getId().getBytes());
    }

    public String getId() {
        return "blur";
    }
}
