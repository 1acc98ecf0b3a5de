/*
 * Formats epoch milliseconds as full date-time, month-day or hour-minute text. A new
 * SimpleDateFormat is built on each call, so the default locale and time zone apply.
 */
package com.selsarex.selsarex.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 毫秒时间转成文字
 */
public class TimeUtils {

    public static String getDateToString(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getDateToMMDD(long time) {
        return format("MM-dd", time);
    }

    public static String getDateToHHMM(long time) {
        return format("HH:mm", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
