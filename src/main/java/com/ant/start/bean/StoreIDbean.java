/*
 * Carries a store id and a user id set through setters; no getters read them back.
 */
package com.ant.start.bean;

public class StoreIDbean {

    private String storeId;
    private String userId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
