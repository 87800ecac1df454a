/*
 * Gathers unrelated static helpers for an Android app: file preview checks and size scaling, a
 * storage permission request, WebView setup, opening links, finding URL and email spans in text,
 * RecyclerView scroll estimates, color alpha math, foreground detection, bitmap download and soft
 * keyboard control. The methods share no mutable state; the only shared data are the constant
 * preview extension list and size limit. extractUrlTexts and extractEmails can be chained, with
 * the spans from the first passed to the second so that emails lying inside a URL are dropped.
 * decodeBitmap does network I/O on the calling thread, and checkReadStoragePermission and
 * setKeyboardShowState need an Activity.
 */
package com.zalderix.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heaven7.core.util.ImageParser;
import com.heaven7.core.util.Logger;
import com.heaven7.java.base.util.IOUtils;
import com.heaven7.java.base.util.Predicates;

import io.reactivex.disposables.Disposable;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * Inclusive upper bound for previewable files, 20 × 1024 × 1024 = 20,971,520 bytes, checked by
     * isPreviewFileSize.
     */
    private static final int PREVIEW_LIMIT = 20 * 1024 * 1024; //20m
    private static final String[] EXTS = {"", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "",
            ""};
    /**
     * Arrays.asList wraps EXTS as a fixed-size list so supportPreview can use contains, which
     * compares with equals and is case-sensitive.
     */
    private static final List<String> PREVIEW_EXTS = Arrays.asList(EXTS);

    /**
     * check the preview is suppport for the given file extension
     *
     * @param ext the file extension
     * @return true if support. false, otherwise.
     */
    public static boolean supportPreview(String ext) {
        // The extension is expected without its dot, so "pdf" is looked up as ".pdf", while a
        // caller passing ".pdf" would look up "..pdf".
        return PREVIEW_EXTS.contains(("." + ext));
    }
    /**
     * Divides the byte count by 1024 once per step while it stays above 1024, at most four times,
     * keeping the unit of the last step taken; 3,145,728 becomes 3072 after one step and 3.0 after
     * the second. Exactly 1024 is left unscaled because the test is strict, and a value still
     * above 1024 after four steps stays as it is.
     */
    public static String formatFileSize(long fileS) {
        double i = fileS;
        String unit = "";
        if (i > 1024) {
            i = i / 1024;
            unit = "";
        }
        if (i > 1024) {
            i = i / 1024;
            unit = "";
        }
        if (i > 1024) {
            i = i / 1024;
            unit = "";
        }
        if (i > 1024) {
            i = i / 1024;
            unit = "";
        }
        return String.format("" + unit, i);
    }

    /**
     * Request codes handed to requestPermissions, so that onRequestPermissionsResult can tell
     * which request is answering.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_EXTERNAL_READ = 2;
    public static final int REQUEST_EXTERNAL_WRITE = 3;

    /**
     * check read permission
     *
     * @param activity the activity
     */
    public static boolean checkReadStoragePermission(Activity activity) {
        int readPermission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean result = readPermission == PackageManager.PERMISSION_GRANTED;
        // When permission is missing, the request starts asynchronously and false is returned at
        // once; the user's answer arrives later in the activity's onRequestPermissionsResult with
        // REQUEST_EXTERNAL_READ, so false here is not a final refusal.
        if (!result) {
            // 尚未授权，申请权限
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_EXTERNAL_READ);
        }
        return result;
    }

    /**
     * Compares without the dot and ignoring case, so "PNG" matches; a null extension gives false
     * because equalsIgnoreCase(null) is false.
     */
    public static boolean isImage(String extName) {
        return "jpg".equalsIgnoreCase(extName)
                || "jpeg".equalsIgnoreCase(extName)
                || "png".equalsIgnoreCase(extName)
                || "gif".equalsIgnoreCase(extName);
    }

    public static void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling of http content inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //noinspection ResourceType
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //set text zoom, default  100. that is don't zoom text
        //noinspection ResourceType
        webSettings.setTextZoom(100);
    }

    /**
     * Builds on the WebView's current user agent, so an agent "X" with env 1 or 5 becomes
     * "X/GXApp/1.0 Environment/production" and any other env gives "X/GXApp/1.0 Environment/test";
     * a second call appends the suffix again.
     */
    public static void setStandUserAgent(WebSettings webSettings, int env) {
        StringBuilder sb = new StringBuilder();
        sb.append(webSettings.getUserAgentString());
        sb.append("/GXApp/");
        sb.append("1.0");
        sb.append(" ");
        if (env == 5 || env == 1) {
            sb.append("Environment/production");
        } else {
            sb.append("Environment/test");
        }
        webSettings.setUserAgentString(sb.toString());
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public static void openWebUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Browser.EXTRA_APPLICATION_ID lets the browser reuse the window it opened for this
        // package instead of opening a new one for each link.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so application and service contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app handles the URI, the failure is only logged and the method returns normally.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.w("", "Actvity was not found for intent, " + intent.toString());
        }
    }

    /**
     * extract url from text.
     *
     * @param text the text.
     * @return the url list.
     */
    public static List<UrlInfo> extractUrlTexts(CharSequence text) {
        // Each match's text and its start and end offsets, with end exclusive as Matcher reports
        // it, become a UrlInfo in the order found.
        Matcher match = Pattern.compile("").matcher(text);
        List<UrlInfo> urls = new ArrayList<>();
        while (match.find()) {
            String url = match.group();
            Logger.i(TAG, "extractUrlTexts", "web url: " + url);
            urls.add(new UrlInfo(url, match.start(), match.end()));
        }
        return urls;
    }

    /**
     * extract email from text
     *
     * @param urlList existing url list
     * @param text    the text
     * @return the email list.
     */
    public static List<UrlInfo> extractEmails(List<UrlInfo> urlList, String text) {
        List<UrlInfo> emails = new ArrayList<>();
        Matcher matcher = GXPatterns.AUTOLINK_EMAIL_ADDRESS.matcher(text);
        while (matcher.find()) {
            String match = matcher.group();
            // A match is kept when there are no URL spans or when neither of its endpoints falls
            // inside any of them, so an address that is part of a URL is not reported twice.
            if (Predicates.isEmpty(urlList) || !containsUrl(urlList, matcher.start(), matcher.end())) {
                Logger.w(TAG, "extractUrlTexts", "email: " + match);
                emails.add(new UrlInfo(match, matcher.start(), matcher.end()));
            }
        }
        return emails;
    }

    private static boolean containsUrl(List<UrlInfo> urlList, int start, int end) {
        for (UrlInfo info : urlList) {
            if (info.contains(start, end)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A matched substring with the start and end offsets it had in the source text.
     */
    public static class UrlInfo {
        public String url;
        public int start;
        public int end;

        public UrlInfo(String url, int start, int end) {
            this.url = url;
            this.start = start;
            this.end = end;
        }

        /**
         * Counts an overlap when either given endpoint lies in [this.start, this.end] inclusive;
         * for this span 5..15, the ranges 10..20 and 15..30 both count, touching at 15 included,
         * while 0..30 encloses it yet does not count because neither endpoint is inside.
         */
        public boolean contains(int start, int end) {
            return (start >= this.start && start <= this.end)
                    || (end >= this.start && end <= this.end);
        }
    }

    /**
     * Estimates the offset by assuming every item is as tall as the first visible one: height 100,
     * first visible position 3 and that view's top at -40 give 3 × 100 + 40 = 340. It returns -1
     * when nothing is visible or the view is not found, and the cast throws ClassCastException for
     * any other layout manager.
     */
    public static int getScrollY(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)
                recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int scrollY = -1;
        if (firstVisibleItemPosition < 0) {
            return -1;
        }
        View item = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (item != null) {
            int itemHeight = item.getHeight();
            scrollY = itemHeight * firstVisibleItemPosition;
            scrollY -= item.getTop();
        }
        return scrollY;
    }

    /**
     * alpha is a 0..1 fraction scaled to 0..255 that replaces the base color's own alpha; 0.5
     * gives 127 because the cast truncates.
     */
    public static void setBackgroundColor(View v, int baseColor, float alpha) {
        v.setBackgroundColor(Color.argb((int) (255 * alpha), Color.red(baseColor),
                Color.green(baseColor), Color.blue(baseColor)));
    }

    /**
     * True only when a process named exactly like the package runs at IMPORTANCE_FOREGROUND, so a
     * process with a suffixed name such as "pkg:remote" never matches; a null context or a null
     * process list gives false.
     */
    public static boolean isAppOnForeground(Context context) {
        if (context == null) {
            return false;
        }
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (TextUtils.equals(packageName, appProcess.processName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the URL's stream into a byte array on the calling thread, then has ImageParser decode
     * it within maxWidth × maxHeight as ARGB_8888. Each failure, including a malformed URL or a
     * network error, is rethrown as an unchecked RuntimeException, and the stream is closed in
     * finally on both paths.
     */
    public static Bitmap decodeBitmap(String url, int maxWidth, int maxHeight) {
        InputStream is = null;
        try {
            is = new URL(url).openStream();
            ImageParser parser = new ImageParser(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
            return parser.parseToBitmap(IOUtils.readBytes(is));
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(is);
        }
    }

    /**
     * Clamps alpha × 255 to 0..255, shifts it into the top byte and keeps the base RGB; alpha 0.5
     * with 0x00FF00 gives 0x7F000000 + 0xFF00 = 0x7F00FF00, and alpha 1.5 clamps to 255. The sum
     * never carries because the two parts use disjoint bits.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = (int) (alpha * 255);
        return (Math.min(255, Math.max(0, a)) << 24) + (baseColor & 0xffffff);
    }

    /**
     * Showing targets the focused view when there is one and otherwise forces the keyboard with a
     * toggle; hiding needs the focused view's window token, so it does nothing when no view has
     * focus.
     */
    public static void setKeyboardShowState(final Activity activity, boolean visible) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            if (activity.getCurrentFocus() == null) {
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                manager.showSoftInput(activity.getCurrentFocus(), 0);
            }
        } else {
            if (activity.getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * The limit is inclusive: exactly 20,971,520 bytes passes, and one byte more does not.
     */
    public static boolean isPreviewFileSize(long fileSize) {
        return fileSize <= PREVIEW_LIMIT;
    }
}
