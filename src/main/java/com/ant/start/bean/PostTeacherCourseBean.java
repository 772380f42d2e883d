/*
 * Holds a store id, a teacher id and a type; unlike most sibling beans it does not extend
 * PostBaseBean, so it inherits nothing from it.
 */
package com.ant.start.bean;

public class PostTeacherCourseBean {

    private String storeId;
    private String teacherId;
    private String type;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
