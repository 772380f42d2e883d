/*
 * Holds the type, class id, store id and schedule id of a course detail. It is Serializable, so
 * the whole object can travel through Java serialization.
 */
package com.ant.start.bean.erweima;

import java.io.Serializable;

public class CourseDetaailsErWeiMaBean implements Serializable {

    /**
     * type can be set but has no getter, unlike the other three fields.
     */
    private String type;
    private String classId;
    private String storeId;
    private String scheduleId;

    public void setType(String type) {
        this.type = type;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
