/*
 * Request with a counselor id, limit, page, store id, type and year-month, all setter-only Strings
 * added to the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostCardDealStatisticsBean extends PostBaseBean {

    private String counselorId;
    private String limit;
    private String page;
    private String storeId;
    private String type;
    /**
     * yearMonth is one String, so the caller formats year and month together before setting it.
     */
    private String yearMonth;

    public void setCounselorId(String counselorId) {
        this.counselorId = counselorId;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
