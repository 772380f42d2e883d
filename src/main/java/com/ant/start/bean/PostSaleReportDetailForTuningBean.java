/*
 * Holds a keyword alongside the store id and year-month pair; the keyword is stored verbatim, with
 * no trimming.
 */
package com.ant.start.bean;

public class PostSaleReportDetailForTuningBean extends PostBaseBean {

    private String keyword;
    private String storeId;
    private String yearMonth;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
