/*
 * Holds a date string, page and limit values and a store id as text; each setter stores its
 * argument unchanged, with no parsing or check.
 */
package com.ant.start.bean;

public class PostIndexConsultantBean extends PostBaseBean {

    private String dateStr;
    private String limit;
    private String page;
    private String storeId;

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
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
}
