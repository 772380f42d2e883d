/*
 * Read-only report of member, card and tuning counts, some of which have a monthly counterpart
 * (monthNewMemCount, monthCardCount, monthTuningCount).
 */
package com.ant.start.bean;

public class SaleReportDetailBean {

    /**
     * Every count is a String. Parse with a null guard: Integer.parseInt("12") gives 12, but
     * Integer.parseInt(null) throws a NumberFormatException.
     */
    private String memCount;
    private String monthNewMemCount;
    private String newMemCount;
    private String totalCardMemCount;
    private String totalCardCount;
    private String cardCount;
    private String monthCardCount;
    private String tuningCount;
    private String monthTuningCount;

    public String getMemCount() {
        return memCount;
    }

    public String getMonthNewMemCount() {
        return monthNewMemCount;
    }

    public String getNewMemCount() {
        return newMemCount;
    }

    public String getTotalCardMemCount() {
        return totalCardMemCount;
    }

    public String getTotalCardCount() {
        return totalCardCount;
    }

    public String getCardCount() {
        return cardCount;
    }

    public String getMonthCardCount() {
        return monthCardCount;
    }

    public String getTuningCount() {
        return tuningCount;
    }

    public String getMonthTuningCount() {
        return monthTuningCount;
    }
}
