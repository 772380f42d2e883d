/*
 * Holds a consultant id, a store id and a year-month string; the year-month text is not parsed, so
 * its format is unchecked here.
 */
package com.ant.start.bean;

public class PostSaleReportBean extends PostBaseBean {

    private String consultantId;
    private String storeId;
    private String yearMonth;

    public void setConsultantId(String consultantId) {
        this.consultantId = consultantId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
