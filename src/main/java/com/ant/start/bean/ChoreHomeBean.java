/*
 * A request holder with only setters for storeId and userId; nothing in the class reads them back.
 */
package com.ant.start.bean;

public class ChoreHomeBean {

    private String storeId;
    private String userId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
