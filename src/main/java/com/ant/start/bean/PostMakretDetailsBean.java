/*
 * Holds an admin id, a date string and a store id, each set by its own setter and kept as
 * unvalidated text.
 */
package com.ant.start.bean;

public class PostMakretDetailsBean extends PostBaseBean {

    private String adminId;
    private String dateStr;
    private String storeId;

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
