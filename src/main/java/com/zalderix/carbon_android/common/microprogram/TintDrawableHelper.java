package com.zalderix.carbon_android.common.microprogram;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 图片操作帮助类
 */
public final class TintDrawableHelper {
    /**
     * 给图片着色
     * @param drawable 图片
     * @param color   颜色
     * @return 着色后的图片
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        drawable = drawable.mutate(); // 使图片可变，避免影响共享状态
        Drawable tintDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(tintDrawable, color); // 设置着色
        return tintDrawable;
    }

    /**
     * 给ImageView当前的图片着色
     *
     * @param view 图片控件
     * @param color 颜色
     */
    public static void tintImageView(ImageView view, int color) {
        Drawable drawable = view.getDrawable();
        drawable = drawable.mutate(); // 使图片可变，避免影响共享状态
        Drawable tintDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(tintDrawable, color); // 设置着色
        view.setImageDrawable(tintDrawable);
    }
}
