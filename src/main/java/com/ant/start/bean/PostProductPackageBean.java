/*
 * Holds a category id and a store id as strings, with no check that either is present.
 */
package com.ant.start.bean;

public class PostProductPackageBean extends PostBaseBean {

    private String categoryId;
    private String storeId;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
