/*
 * Writes text to the system clipboard and reads the length of its text, using the legacy
 * android.text ClipboardManager and skipping both when the clipboard service is unavailable.
 */
package com.zalderix.common.utils;

import android.content.Context;
import android.text.ClipboardManager;

/**
 * the clipboard util.
 */
public final class ClipboardUtil {

    public static final void clipboardCopyText(Context context, CharSequence txt) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setText(txt);
        }
    }

    public static final int clipboardTextLength(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing service and an empty clipboard, where getText gives null, both give length 0.
        CharSequence text = cmb != null ? cmb.getText() : null;
        return text != null ? text.length() : 0;
    }
}
