/*
 * Holds only a store id, written as given by its single setter.
 */
package com.ant.start.bean;

public class PostQueryStoreMarketBean extends PostBaseBean {

    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
