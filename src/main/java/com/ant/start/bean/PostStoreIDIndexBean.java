/*
 * Holds a date string and a store id; the date is not parsed or checked.
 */
package com.ant.start.bean;

public class PostStoreIDIndexBean extends PostBaseBean {

    private String date;
    private String storeId;

    public void setDate(String date) {
        this.date = date;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
