// Replacement for heaven7's android core util (not served here): only what this app calls, written from its callers.
package com.heaven7.core.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Colours every occurrence of the highlight text in the raw text; the rest gets the default colour. */
public final class HighLightTextHelper {
    private final CharSequence mText;

    private HighLightTextHelper(Builder b) {
        String raw = b.rawText == null ? "" : b.rawText;
        SpannableString ss = new SpannableString(raw);
        ss.setSpan(new ForegroundColorSpan(b.defaultColor), 0, raw.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String hl = b.highLightText;
        if (!hl.isEmpty()) {
            for (int i = raw.indexOf(hl); i >= 0; i = raw.indexOf(hl, i + hl.length())) {
                ss.setSpan(new ForegroundColorSpan(b.highLightColor), i, i + hl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mText = ss;
    }
    public CharSequence getText() {
        return mText;
    }

    public static class Builder {
        String highLightText;
        String rawText;
        int defaultColor;
        int highLightColor;

        public Builder setHighLightText(String text) {
            this.highLightText = text;
            return this;
        }
        public Builder setRawText(String text) {
            this.rawText = text;
            return this;
        }
        public Builder setDefaultColor(int color) {
            this.defaultColor = color;
            return this;
        }
        public Builder setHighLightColor(int color) {
            this.highLightColor = color;
            return this;
        }
        public HighLightTextHelper build() {
            return new HighLightTextHelper(this);
        }
    }
}
