/*
 * Holds a store id and a year-month value as plain strings; each setter overwrites its field, so
 * the last call wins.
 */
package com.ant.start.bean;

public class PostIntentionReportBean extends PostBaseBean {

    private String storeId;
    private String yearMonth;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
