/*
 * Builds the days of one month as TimeBean entries, one per day numbered from 1, each carrying the
 * given year and month. getListTime picks the day count from the month and the leap-year rule,
 * then hands off to one of four fill methods that differ only in that count. Every method clears
 * and refills the same static list and returns it, so a later call overwrites the list an earlier
 * caller still holds.
 */
package com.ant.start.utils;

import com.ant.start.bean.TimeBean;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static List<TimeBean> date = new ArrayList<>();
    /**
     * Only the most recently created bean is kept here, since each fill loop reassigns it.
     */
    public static TimeBean timeBean;

    public static List getListTime(int year, int month) {
        date.clear();
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            return get31(year, month);
        } else if (month != 2) {
            return get30(year, month);
        }
        // Gregorian leap year rule
        if (month == 2 && year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
            return get29(year, month);
        }
        return get28(year, month);

    }

    public static List<TimeBean> get29(int year, int month) {
        date.clear();
        for (int i = 1; i <= 29; i++) {
            timeBean = new TimeBean();
            timeBean.setDay(i);
            timeBean.setYear(year);
            timeBean.setMonth(month);
            date.add(timeBean);
        }
        return date;
    }

    public static List<TimeBean> get28(int year, int month) {
        date.clear();
        for (int i = 1; i <= 28; i++) {
            timeBean = new TimeBean();
            timeBean.setDay(i);
            timeBean.setYear(year);
            timeBean.setMonth(month);
            date.add(timeBean);
        }
        return date;
    }

    public static List<TimeBean> get30(int year, int month) {
        date.clear();
        for (int i = 1; i <= 30; i++) {
            timeBean = new TimeBean();
            timeBean.setDay(i);
            timeBean.setYear(year);
            timeBean.setMonth(month);
            date.add(timeBean);
        }
        return date;
    }

    public static List<TimeBean> get31(int year, int month) {
        date.clear();
        for (int i = 1; i <= 31; i++) {
            timeBean = new TimeBean();
            timeBean.setDay(i);
            timeBean.setYear(year);
            timeBean.setMonth(month);
            date.add(timeBean);
        }
        return date;
    }
}
