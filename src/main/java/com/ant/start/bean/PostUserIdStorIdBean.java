/*
 * Extends PostBaseBean with one storeId that can be set, but nothing in this class reads it back.
 */
package com.ant.start.bean;

public class PostUserIdStorIdBean extends PostBaseBean {

    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
