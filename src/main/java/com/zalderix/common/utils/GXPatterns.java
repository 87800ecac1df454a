package com.zalderix.common.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public class GXPatterns {
    /** E-mail addresses to link in text. */
    public static final Pattern AUTOLINK_EMAIL_ADDRESS = Patterns.EMAIL_ADDRESS;
}
