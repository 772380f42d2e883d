/*
 * Holds a shopping id and a store id as strings, each stored as passed.
 */
package com.ant.start.bean;

public class PostShoppingDetailBean extends PostBaseBean {

    private String shoppingId;
    private String storeId;

    public void setShoppingId(String shoppingId) {
        this.shoppingId = shoppingId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
