/*
 * Builds the action menu for a web page or a video and turns it into MenusDialog rows.
 * buildMenuItems and buildVideoMenuItems create MenuItem objects whose Runnable actions either
 * reload the WebView or share to a chat session or to the timeline. buildShareItems and
 * buildVideoShareItems wrap each item as a black-text MenusDialog.Item whose click runs the action
 * and then the caller's dismiss Runnable. The instance path needs setDefault before
 * showMenuDialog: setDefault stores the items in mList, and showMenuDialog builds and shows a
 * dialog and keeps it in mMenuDialog so that a row click can dismiss it and clear it.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.home.bean.MessageDetail;
import com.heaven7.android.third.sdk.weixin.IWXShareCallback;
import com.heaven7.android.third.sdk.weixin.WeiXinHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

import java.util.ArrayList;
import java.util.List;

public final class MenuDialogHelper {
    private final Context context;
    /**
     * Stays null until setDefault runs, and showMenuDialog iterates it, so calling showMenuDialog
     * first throws NullPointerException.
     */
    private List<MenuItem> mList;
    /**
     * Holds the dialog opened by the latest showMenuDialog call; it is cleared once a row click
     * dismisses it.
     */
    private MenusDialog mMenuDialog;

    public MenuDialogHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns this for chaining, e.g. new MenuDialogHelper(ctx).setDefault(webView,
     * true).showMenuDialog().
     */
    public MenuDialogHelper setDefault(final WebView webView, boolean hasRefreshItem) {
        mList = buildMenuItems(webView, hasRefreshItem);
        return this;
    }

    /**
     * Static variant for callers that own the dialog themselves: nothing is stored, and dismiss is
     * whatever closes their dialog.
     */
    public static List<MenusDialog.Item> buildShareItems(final WebView webView,
                                                         boolean hasRefreshItem, final Runnable dismiss) {
        List<MenuItem> list = buildMenuItems(webView, hasRefreshItem);
        List<MenusDialog.Item> finalItems = new ArrayList<>();
        for (final MenuItem item : list) {
            MenusDialog.Item mItem = new MenusDialog.Item();
            mItem.setText(item.getText());
            mItem.setTextColor(Color.BLACK);
            mItem.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action runs before dismiss, so it executes while the dialog is still
                    // open.
                    item.getAction().run();
                    dismiss.run();
                }
            });
            finalItems.add(mItem);
        }
        return finalItems;
    }

    /**
     * Items are added in a fixed order: the optional refresh item, then share to a friend, then
     * share to the timeline, giving 3 entries when hasRefreshItem is true and 2 otherwise.
     */
    public static List<MenuItem> buildMenuItems(final WebView webView, boolean hasRefreshItem) {
        Resources res = webView.getContext().getResources();
        List<MenuItem> list = new ArrayList<>();
        //刷新
        if (hasRefreshItem) {
            MenuItem refreshItem = new MenuItem();
            refreshItem.setText(res.getString(R.string.flush));
            refreshItem.setAction(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            });
            list.add(refreshItem);
        }
        //分享好友
        MenuItem friendItem = new MenuItem();
        friendItem.setText(res.getString(R.string.share_wx));
        friendItem.setAction(new Runnable() {
            @Override
            public void run() {
                shareUrlToWeixin(webView, false);
            }
        });
        list.add(friendItem);
        //分享朋友圈
        MenuItem timelineItem = new MenuItem();
        timelineItem.setText(res.getString(R.string.share_wx_circle));
        timelineItem.setAction(new Runnable() {
            @Override
            public void run() {
                shareUrlToWeixin(webView, true);
            }
        });
        list.add(timelineItem);
        return list;
    }

    /**
     * Reads the WebView's URL and title at click time, so the share reflects whatever page is
     * loaded at that moment.
     */
    private static void shareUrlToWeixin(WebView webView, boolean toTimeline) {
        Context context = webView.getContext();
        String url = webView.getUrl();
        String shareUrl = null;
        if (url != null && url.contains("file:///android_asset/pdf.html?")) {
            url = url.replace("file:///android_asset/pdf.html?", "");
            shareUrl = url;
        } else {
            shareUrl = url;
        }
        // The cast requires app_logo to resolve to a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        BitmapDrawable appIcon = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.app_logo);
        // toTimeline selects the timeline scene when true and the one-to-one chat scene when
        // false.
        WeiXinHelper.get(context).shareWebUrlWithIcon(appIcon.getBitmap(), shareUrl,
                webView.getTitle(), "", toTimeline, new SimpleShareCallback(context));
    }

    /**
     * Rebuilds the row list from mList on every call and fixes the layout and view ids, so the
     * dialog always uses dialog_menus and view_item.
     */
    public void showMenuDialog() {
        List<MenusDialog.Item> finalItems = new ArrayList<>();
        for (final MenuItem item : mList) {
            MenusDialog.Item mItem = new MenusDialog.Item();
            mItem.setText(item.getText());
            mItem.setTextColor(Color.BLACK);
            mItem.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.getAction().run();
                    // Dismisses only after the action has run, and clears mMenuDialog through
                    // dismissMenuDialog.
                    dismissMenuDialog();
                }
            });
            finalItems.add(mItem);
        }
        mMenuDialog = new MenusDialog.Builder().setContext(getContext())
                .setLayoutId(R.layout.dialog_menus)
                .setItemsRootViewId(R.id.vg_menus)
                .setCancelViewId(R.id.tv_cancel)
                .setItemLayoutId(R.layout.view_item)
                .setItemTextViewId(R.id.tv_item)
                .addItems(finalItems)
                .build();
        mMenuDialog.show();
    }

    /**
     * The null check makes repeated calls harmless once the dialog has been cleared.
     */
    private void dismissMenuDialog() {
        if (mMenuDialog != null) {
            mMenuDialog.dismiss();
            mMenuDialog = null;
        }
    }

    /**
     * Renders the drawable at its intrinsic size, using RGB_565 (2 bytes per pixel) only when it
     * reports OPAQUE and ARGB_8888 (4 bytes) otherwise; a drawable without an intrinsic size
     * reports -1, and createBitmap then throws IllegalArgumentException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Both callbacks have empty bodies, so a share's success or failure produces no visible
     * result.
     */
    private static class SimpleShareCallback implements IWXShareCallback {
        private Context context;

        public SimpleShareCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onShareFailed(String desc) {
        }

        @Override
        public void onShareSuccess() {
        }
    }

    //=====================  视频相关  ======================
    public static List<MenusDialog.Item> buildVideoShareItems(final Context context,
                                                              final MessageDetail messageDetail,
                                                              final Runnable dismiss) {
        // Same wrapping as buildShareItems, applied to the two video share items.
        List<MenuItem> list = buildVideoMenuItems(context, messageDetail);
        List<MenusDialog.Item> finalItems = new ArrayList<>();
        for (final MenuItem item : list) {
            MenusDialog.Item mItem = new MenusDialog.Item();
            mItem.setText(item.getText());
            mItem.setTextColor(Color.BLACK);
            mItem.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.getAction().run();
                    dismiss.run();
                }
            });
            finalItems.add(mItem);
        }
        return finalItems;
    }

    /**
     * Unlike buildMenuItems, this has no refresh entry, so it always returns exactly two items:
     * friend, then timeline.
     */
    public static List<MenuItem> buildVideoMenuItems(final Context context,
                                                     final MessageDetail messageDetail) {
        Resources res = context.getResources();
        List<MenuItem> list = new ArrayList<>();
        //分享好友
        MenuItem friendItem = new MenuItem();
        friendItem.setText(res.getString(R.string.share_wx));
        friendItem.setAction(new Runnable() {
            @Override
            public void run() {
                sendVideo(context, messageDetail, false);
            }
        });
        list.add(friendItem);
        //分享朋友圈
        MenuItem timelineItem = new MenuItem();
        timelineItem.setText(res.getString(R.string.share_wx_circle));
        timelineItem.setAction(new Runnable() {
            @Override
            public void run() {
                sendVideo(context, messageDetail, true);
            }
        });
        list.add(timelineItem);
        return list;
    }

    /**
     * Builds a video message from messageDetail (video URL, title, author name as description, app
     * logo as thumbnail) and sends it straight through the SDK API, with no result callback.
     */
    private static void sendVideo(Context context, MessageDetail messageDetail, boolean toTimeline) {
        WXVideoObject video = new WXVideoObject();
        //视频链接
        video.videoUrl = messageDetail.getVideo();
        WXMediaMessage msg = new WXMediaMessage(video);
        //视频标题
        msg.title = messageDetail.getTitle();
        msg.description = messageDetail.getAuthorName();

        //视频缩略图
        BitmapDrawable appIcon = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.app_logo);
        msg.setThumbImage(appIcon.getBitmap());
        //调用api接口，发送数据到微信
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces "video" followed by the current time in milliseconds, which gives each request
        // its own transaction tag.
        req.transaction = buildTransaction("video");
        req.message = msg;
        // toTimeline picks WXSceneTimeline; otherwise the message goes to a chat session.
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WeiXinHelper.get(context).getWxApi().sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // A null type yields only the millisecond digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
