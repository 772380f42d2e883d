/*
 * Request parameters naming a schedule and a store, added to the fields PostBaseBean carries, and
 * set only through setters.
 */
package com.ant.start.bean;

public class PostTryApplyBean extends PostBaseBean {

    private String scheduleId;
    private String storeId;

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
