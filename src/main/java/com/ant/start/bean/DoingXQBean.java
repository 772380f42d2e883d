/*
 * Carries three identifiers that callers set. There are no getters, so other classes can write
 * these values but not read them back.
 */
package com.ant.start.bean;

public class DoingXQBean {

    private String id;
    private String storeId;
    private String userId;

    public void setId(String id) {
        this.id = id;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
