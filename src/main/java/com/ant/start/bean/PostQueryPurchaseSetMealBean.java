/*
 * Holds a store id, a student id and a type string, each set independently and kept without
 * checks.
 */
package com.ant.start.bean;

public class PostQueryPurchaseSetMealBean extends PostBaseBean {

    private String storeId;
    private String studentId;
    private String type;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
