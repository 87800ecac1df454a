/*
 * Formats and parses dates with the pattern constants below in Locale.CHINA; getStringByFormat
 * wraps epoch milliseconds in a Date for getFormatDatetime.
 */
package com.zalderix.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the formats the pages show.
 */
public class DateUtil {
    public static final String dateFormatY = "yyyy";
    public static final String dateFormatYM = "yyyy-MM";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMD2 = "yyyy/MM/dd";
    public static final String dateFormatYMD3 = "yyyy年MM月dd日";
    public static final String dateFormatToYMD = "yyyy.MM.dd";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static String getStringByFormat(long millis, String format) {
        return getFormatDatetime(new Date(millis), format);
    }

    public static String getFormatDatetime(Date date, String format) {
        // A new formatter per call is never shared between threads, as SimpleDateFormat isn't
        // thread-safe; it uses the default time zone.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** Returns null when the text doesn't match the format. */
    public static Date getDateByFormat(String text, String format) {
        try {
            // Lenient by default, parse rolls over out-of-range fields instead of failing, and it
            // may leave trailing text unread.
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
