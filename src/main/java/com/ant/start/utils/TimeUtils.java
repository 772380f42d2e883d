/*
 * Each getter reads a fresh Calendar in the device's default time zone, so separate calls made
 * around midnight can land on different dates.
 */
package com.ant.start.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 当前日期的年、月、日（月从 1 起，不补零）和 Unix 时间戳。
 */
public class TimeUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, so March (2) becomes 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 秒级时间戳，如 "1600000000"。
     */
    public static String Date2TimeStamp(Date date) {
        // Integer division drops the milliseconds, so 1600000000999 ms gives "1600000000".
        return String.valueOf(date.getTime() / 1000);
    }
}
