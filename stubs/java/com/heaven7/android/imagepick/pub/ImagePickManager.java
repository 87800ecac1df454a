// Replacement for heaven7's imagepick (not served here): only what this app calls, written from its callers.
package com.heaven7.android.imagepick.pub;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.heaven7.android.imagepick.pub.module.MediaResourceItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images with the system gallery or camera (startActivityForResult). The activity must hand its results to
 * {@link #onActivityResult}; the picked files' paths then go to the {@link Callback}. One pick at a time.
 */
public final class ImagePickManager {
    public static final int REQUEST_GALLERY = 0x7a01;
    public static final int REQUEST_CAMERA = 0x7a02;
    private static final ImagePickManager INSTANCE = new ImagePickManager();

    private final ImagePickDelegate mDelegate = new ImagePickDelegate();
    private Callback mCallback;
    private int mMaxCount;
    private File mCameraFile;

    public static ImagePickManager get() {
        return INSTANCE;
    }
    public ImagePickDelegate getImagePickDelegate() {
        return mDelegate;
    }

    /** Opens the gallery; at most maxCount images are taken from what is picked. */
    public void startPickFromGallery(Activity activity, int maxCount, Callback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        mCallback = callback;
        mMaxCount = maxCount;
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Opens the camera, which writes the photo to a new file under the app's pictures folder. */
    public void startPickFromCamera(Activity activity, Callback callback) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        mCameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        mCallback = callback;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** @return true if the result was of a pick started here. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) || mCallback == null) {
            return false;
        }
        final Callback callback = mCallback;
        mCallback = null;
        if (requestCode == REQUEST_CAMERA) {
            if (mCameraFile.length() > 0) {
                List<String> list = new ArrayList<>();
                list.add(mCameraFile.getAbsolutePath());
                callback.onPickResult(list);
            } else {
                callback.onPickCancel();
            }
            return true;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            callback.onPickCancel();
            return true;
        }
        if (uris.size() > mMaxCount) {
            uris = uris.subList(0, mMaxCount);
        }
        final List<String> paths = new ArrayList<>();
        ImagePickDelegate.OnImageProcessListener l = mDelegate.getOnImageProcessListener();
        int total = uris.size();
        l.onProcessStart(activity, total);
        for (int i = 0; i < total; i++) {
            Uri uri = uris.get(i);
            try {
                paths.add(toPath(activity, uri));
                l.onProcessUpdate(activity, total, i + 1);
            } catch (Exception e) {
                if (l.onProcessException(activity, total, i + 1, new MediaResourceItem(uri.toString()), e)) {
                    break;
                }
            }
        }
        Runnable next = () -> callback.onPickResult(paths);
        if (!l.onProcessEnd(next)) {
            next.run();
        }
        return true;
    }

    /** The file path of a picked uri; content without a readable file is copied into the cache folder. */
    private static String toPath(Activity activity, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor c = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                String path = c.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // no DATA column
        }
        File out = new File(activity.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("can't open " + uri);
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                os.write(buf, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    public interface Callback {
        /** The picked images' file paths (may be empty when all failed). */
        void onPickResult(List<String> paths);

        /** The pick was cancelled, or nothing was picked. */
        void onPickCancel();
    }
}
