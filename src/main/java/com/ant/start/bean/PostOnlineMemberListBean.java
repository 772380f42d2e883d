/*
 * Holds a store id and a year string; the year is text, so no range or format check applies.
 */
package com.ant.start.bean;

public class PostOnlineMemberListBean extends PostBaseBean {

    private String storeId;
    private String year;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
