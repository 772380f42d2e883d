/*
 * Holds a store id and a student id as strings, with no check that either is set.
 */
package com.ant.start.bean;

public class PostQueryStudentDetailsBean extends PostBaseBean {

    private String storeId;
    private String studentId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
