/*
 * A mutable date with a choose flag. Year, month and day are plain ints with no check, so month 13
 * or day 0 is stored unchanged. Whether month counts from 0 or 1 is left to whoever sets it.
 */
package com.ant.start.bean;

public class TimeBean {

    private boolean choose;
    private int year;
    private int month;
    private int day;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
