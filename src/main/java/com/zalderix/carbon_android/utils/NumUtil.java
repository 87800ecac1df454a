package com.zalderix.carbon_android.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumUtil {

    /** Sort order of two numbers: negative, 0 or positive. */
    public static int compareFloat(float a, float b) {
        return Float.compare(a, b);
    }

    /** value rounded (half up) to digits decimals. */
    public static float remainDecimal(int digits, float value) {
        return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).floatValue();
    }

    /** value with two decimals, as String.format("%.2f") writes it in the texts around it. */
    public static String remainDecimal(float value) {
        return String.format("%.2f", value);
    }

    /** A count as shown: up to 9999 as is, then in 万 with one decimal, e.g. 12345 gives "1.2万". */
    public static String getStringNum(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return new BigDecimal(num).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }
}
