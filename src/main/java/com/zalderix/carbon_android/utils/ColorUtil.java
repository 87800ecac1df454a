package com.zalderix.carbon_android.utils;

public class ColorUtil {

    /** The colour at fraction (0..1) between start and end, each ARGB channel linearly. */
    public static int evaluateColor(int startColor, int endColor, float fraction) {
        int c = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int s = (startColor >>> shift) & 0xff, e = (endColor >>> shift) & 0xff;
            c |= ((int) (s + (e - s) * fraction) & 0xff) << shift;
        }
        return c;
    }
}
