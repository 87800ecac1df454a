package com.zalderix.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class CharFilter {

    /** Drops whitespace, '\n' and '\r' from what is typed or pasted (single-line search text). */
    public static InputFilter wnrCharFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isWhitespace(c)) {
                        if (sb == null) {
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.append(c);
                    }
                }
                // null keeps the input as it is
                return sb;
            }
        };
    }
}
