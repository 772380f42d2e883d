/*
 * Holds admin id, store id, condition, type, page and limit as strings, each written unchanged by
 * its setter with no validation.
 */
package com.ant.start.bean;

public class PostQueryNoClassUserBean extends PostBaseBean {

    private String adminId;
    private String condition;
    private String limit;
    /**
     * page and limit are text, so "0" or "-1" is stored as passed; no range check happens here.
     */
    private String page;
    private String storeId;
    private String type;

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setCondition(String condition) {
        this.condition = condition;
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
}
