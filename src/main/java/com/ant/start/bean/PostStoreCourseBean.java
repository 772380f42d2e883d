/*
 * Adds storeId, dateStr and teacherId to PostBaseBean's fields, each as a plain String with
 * accessors.
 */
package com.ant.start.bean;

public class PostStoreCourseBean extends PostBaseBean {
    private String storeId;
    /**
     * dateStr starts as the literal pattern text yyyy-MM-dd, not as an actual date, and keeps that
     * text until a caller sets a real value.
     */
    private String dateStr = "yyyy-MM-dd";
    private String teacherId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
