/*
 * Request naming a class, a schedule entry, a store and a student, in four setter-only Strings
 * added to the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostAddTryCourseBean extends PostBaseBean {

    private String classId;
    private String scheduleId;
    private String storeId;
    private String studentId;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
