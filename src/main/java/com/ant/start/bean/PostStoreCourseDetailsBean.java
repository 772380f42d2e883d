/*
 * Holds a class id, a schedule id and a store id, each set on its own and kept as unvalidated
 * text.
 */
package com.ant.start.bean;

public class PostStoreCourseDetailsBean extends PostBaseBean {

    private String classId;
    private String scheduleId;
    private String storeId;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
