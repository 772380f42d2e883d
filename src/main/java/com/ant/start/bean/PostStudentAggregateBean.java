/*
 * Holds an admin id and a store id, each written unchanged by its setter.
 */
package com.ant.start.bean;

public class PostStudentAggregateBean extends PostBaseBean {

    private String adminId;
    private String storeId;

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
