/*
 * Holds a store id with page and limit strings; every setter overwrites its field, so the last
 * value passed is kept.
 */
package com.ant.start.bean;

public class PostStoreIdBean extends PostBaseBean {

    private String limit;
    private String page;
    private String storeId;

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
