/*
 * Shows a centered custom toast with a message and a status icon. Each of the four public methods
 * inflates view_toast_show, fills content_tip from a string or a string resource, lets setImg pick
 * the img_tip icon from the type code, and shows the toast for a short or long duration. Every
 * call builds its own view and Toast, so calls share no state.
 */
package com.zalderix.carbon_android.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalderix.carbon_android.R;

public class ToastUtils {

    /**
     * Type codes taken by every show method; setImg maps each one to an icon, and any other value
     * falls back to the warning icon.
     */
    public static final int TYPE_ERROR = 1;

    public static final int TYPE_SUCCESS = 2;

    public static final int TYPE_WARN = 3;

    /**
     * 通知信息 资源消息形式
     *
     * @param context
     * @param resId
     * @param type
     */
    public static void showShortToast(Context context, int resId, int type) {
        // A null parent gives a detached root view, which the Toast takes as its whole content
        // through setView; a new one is inflated on each call.
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.view_toast_show, null);
        TextView tvContentTip = toastRoot.findViewById(R.id.content_tip);
        ImageView imgTip = toastRoot.findViewById(R.id.img_tip);
        Toast toast = new Toast(context);
        // resId must name a string resource, otherwise getString throws
        // Resources.NotFoundException before anything is shown.
        String content = context.getResources().getString(resId);
        tvContentTip.setText(content);//错误:1,成功:2,警告:3
        setImg(imgTip, type);

        toast.setGravity(Gravity.CENTER, 0, 0);//位置
        toast.setDuration(Toast.LENGTH_SHORT);//时间
        // A Toast made with the constructor has no view of its own, so setView has to run before
        // show.
        toast.setView(toastRoot);//设置layout布局
        toast.show();
    }

    /**
     * 通知信息 资源消息形式 长时间显示
     *
     * @param context
     * @param resId
     * @param type
     */
    public static void showLongToast(Context context, int resId, int type) {
        // Same steps as the short resource overload, differing only in LENGTH_LONG.
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.view_toast_show, null);
        TextView tvContentTip = toastRoot.findViewById(R.id.content_tip);
        ImageView imgTip = toastRoot.findViewById(R.id.img_tip);
        Toast toast = new Toast(context);
        String content = context.getResources().getString(resId);
        tvContentTip.setText(content);
        setImg(imgTip, type);//错误:1,成功:2,警告:3

        toast.setGravity(Gravity.CENTER, 0, 0);//位置
        toast.setDuration(Toast.LENGTH_LONG);//时间
        toast.setView(toastRoot);//设置layout布局
        toast.show();
    }

    /**
     * 通知信息 字符串消息形式
     *
     * @param context
     * @param content
     * @param type
     */
    public static void showShortToast(Context context, String content, int type) {
        // The text is shown as passed, with no resource lookup.
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.view_toast_show, null);
        TextView tvContentTip = toastRoot.findViewById(R.id.content_tip);
        ImageView imgTip = toastRoot.findViewById(R.id.img_tip);
        Toast toast = new Toast(context);
        tvContentTip.setText(content);//错误:1,成功:2,警告:3
        setImg(imgTip, type);

        toast.setGravity(Gravity.CENTER, 0, 0);//位置
        toast.setDuration(Toast.LENGTH_SHORT);//时间
        toast.setView(toastRoot);//设置layout布局
        toast.show();
    }

    /**
     * 通知信息 字符串消息形式 长时间显示
     *
     * @param context
     * @param content
     * @param type
     */
    public static void showLongToast(Context context, String content, int type) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.view_toast_show, null);
        TextView tvContentTip = toastRoot.findViewById(R.id.content_tip);
        ImageView imgTip = toastRoot.findViewById(R.id.img_tip);
        Toast toast = new Toast(context);
        tvContentTip.setText(content);//错误:1,成功:2,警告:3
        setImg(imgTip, type);

        toast.setGravity(Gravity.CENTER, 0, 0);//位置
        toast.setDuration(Toast.LENGTH_LONG);//时间
        toast.setView(toastRoot);//设置layout布局
        toast.show();
    }
    /**
     * 设置图片
     *
     * @param imageView 图片
     * @param type
     */
    private static void setImg(ImageView imageView, int type) {
        // Only codes 1 and 2 get their own icons; 3 and anything else, such as 0 or 4, show the
        // warning icon.
        switch (type) {
            case TYPE_ERROR://错误
                imageView.setImageResource(R.drawable.icon_tong_er);
                break;
            case TYPE_SUCCESS://成功
                imageView.setImageResource(R.drawable.icon_tong_suc);
                break;
            case TYPE_WARN://警告
                imageView.setImageResource(R.drawable.icon_tong_warn);
                break;
            default:
                imageView.setImageResource(R.drawable.icon_tong_warn);
                break;
        }
    }
}
