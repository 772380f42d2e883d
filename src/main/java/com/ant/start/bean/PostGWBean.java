/*
 * Request with one store id plus the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostGWBean extends PostBaseBean {

    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
