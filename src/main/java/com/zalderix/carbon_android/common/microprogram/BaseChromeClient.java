/*
 * Web chrome client that handles a page's file input requests for a WebView. Both chooser entry
 * points, the older openFileChooser and onShowFileChooser, store the WebView's callback in a
 * field, then pick between an image picker and a generic file chooser from the accepted MIME type
 * and the selection mode. The hosting activity is held through a weak owner, so the client does
 * not keep it alive, and selectImage checks that it is still there before going on.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.heaven7.android.util2.WeakActivityOwner;
import com.heaven7.core.util.Logger;

public class BaseChromeClient extends WebChromeClient {
    /**
     * The constant REQ_CHOOSE.
     */
    public static final int REQ_CHOOSE = 898;
    /**
     * The constant REQ_CHOOSE_FILE.
     */
    public static final int REQ_CHOOSE_FILE = 899;
    private static final String TAG = "BaseChromeClient";
    private final WeakActivityOwner<Activity> mOwner;
    /**
     * Holds the single-Uri callback from openFileChooser; uploadMessageAboveL holds the Uri array
     * callback from onShowFileChooser.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    public BaseChromeClient(Activity context){
        this.mOwner = new WeakActivityOwner<>(context);
    }

    @Deprecated
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {
        uploadMsg.onReceiveValue(null);
        mUploadMessage = uploadMsg;
        if (TextUtils.equals("image/*", acceptType)) {
            selectImage(false);
        } else {
            chooseFile(TextUtils.isEmpty(acceptType)? "*/*" : acceptType, false, "文件选择");
        }
    }

    /**
     * Returning true tells WebView that this client has taken over fileChooserCallback.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> fileChooserCallback, FileChooserParams fileChooserParams) {
        super.onShowFileChooser(webView, fileChooserCallback, fileChooserParams);
        uploadMessageAboveL = fileChooserCallback;

        // Defaults used when params are null or give no accept type or title.
        String mimeType = "*/*";
        String title = "选择文件";
        // 0 is the value of MODE_OPEN, so a null params object is handled as a single-file open.
        int mode = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (fileChooserParams != null) {
                if(fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0){
                    mimeType = fileChooserParams.getAcceptTypes()[0];
                }
                mode = fileChooserParams.getMode();
                CharSequence t = fileChooserParams.getTitle();
                if (!TextUtils.isEmpty(t)) {
                    title = t.toString();
                }
            }
        }
        if (mode == WebChromeClient.FileChooserParams.MODE_OPEN) {
            if (TextUtils.equals("image/*", mimeType)) {
                selectImage(false);
            } else {
                chooseFile("*/*", false, title);
            }
        } else {
            if (TextUtils.equals("image/*", mimeType)) {
                selectImage(true);
            } else {
                chooseFile(TextUtils.isEmpty(mimeType)? "*/*" : mimeType, true, title);
            }
        }
        return true;
    }

    private void selectImage(boolean multiple){
        Activity activity = mOwner.getActivity();
        // Returns early when the weakly held activity has been released.
        if(activity == null){
            System.err.println("selectImage activity is lost.");
            return;
        }
        Logger.w(TAG, "latter impl selectImage()." );
    }

    private void chooseFile(String mimeType, boolean multiple, String title){
    }

    /**
     * Activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the result data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(uploadMessageAboveL == null){
        }
    }
}
