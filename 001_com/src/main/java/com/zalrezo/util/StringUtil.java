package com.zalrezo.util;

import java.util.Locale;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Size in bytes as "B", "KB" or "MB" text with the given number of decimals. */
    public static String parseLongToKbOrMb(long size, int scale) {
        String f = "%." + scale + "f";
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, f, size / 1024.0) + "KB";
        }
        return String.format(Locale.US, f, size / (1024.0 * 1024.0)) + "MB";
    }
}
