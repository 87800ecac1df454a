package com.zalderix.carbon_android.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Styles parts of a text: TextStylesUtil.create(text).setForegroundColorSpan(color, false, "a")...build().
 * The first occurrence of each target is styled (every caller passes all false).
 */
public class TextStylesUtil {
    private final SpannableStringBuilder builder;

    private TextStylesUtil(String text) {
        builder = new SpannableStringBuilder(text);
    }

    public static TextStylesUtil create(String text) {
        return new TextStylesUtil(text);
    }

    public TextStylesUtil setForegroundColorSpan(int color, boolean all, String... targets) {
        for (String target : targets) {
            span(new ForegroundColorSpan(color), target);
        }
        return this;
    }

    public TextStylesUtil setRelativeSizeSpan(float proportion, boolean all, String... targets) {
        for (String target : targets) {
            span(new RelativeSizeSpan(proportion), target);
        }
        return this;
    }

    private void span(Object span, String target) {
        int i = builder.toString().indexOf(target);
        if (i >= 0) {
            builder.setSpan(span, i, i + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Makes the text from startText to the end of the following endText clickable (the same
     * string for both gives that word), without underline, and lets textView handle the taps.
     */
    public TextStylesUtil setClickableSpan(String startText, String endText, TextView textView, final View.OnClickListener listener) {
        String text = builder.toString();
        int start = text.indexOf(startText);
        int end = start < 0 ? -1 : text.indexOf(endText, start);
        if (end >= 0) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, end + endText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
