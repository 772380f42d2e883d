/*
 * Holds a class id and a schedule id, two independent strings with no check that they belong
 * together.
 */
package com.ant.start.bean;

public class PostSignOkUserBean extends PostBaseBean {

    private String classId;
    private String scheduleId;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
