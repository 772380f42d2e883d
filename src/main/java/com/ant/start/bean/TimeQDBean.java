/*
 * Pairs a time string with a yn flag, both settable. The time is kept as text and is neither
 * parsed nor validated.
 */
package com.ant.start.bean;

public class TimeQDBean {

    private boolean yn;
    private String time;

    public boolean isYn() {
        return yn;
    }

    public void setYn(boolean yn) {
        this.yn = yn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
