package com.zalderix.carbon_android.utils;

import com.zalderix.common.utils.DateUtil;

import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * When a thing happened, for "%s发布": with relative true, within a day "刚刚", "5分钟前",
     * "3小时前"; otherwise the date, "yyyy-MM-dd".
     */
    public static String getTimeShowString(long millis, boolean relative) {
        long ago = System.currentTimeMillis() - millis;
        if (relative && ago >= 0 && ago < DAY) {
            if (ago < MINUTE) {
                return "刚刚";
            }
            return ago < HOUR ? ago / MINUTE + "分钟前" : ago / HOUR + "小时前";
        }
        return DateUtil.getStringByFormat(millis, DateUtil.dateFormatYMD);
    }

    /** A duration: "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String secToTime(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static String getFormatDatetime(long millis, String format) {
        return DateUtil.getStringByFormat(millis, format);
    }

    /** The last day of the month monthOffset months from millis (same time of day). */
    public static long getLastMonthDay(long millis, int monthOffset) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthOffset);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }
}
