/*
 * Set-only request parameters on top of PostBaseBean, selecting a schedule within a store along
 * with a type string.
 */
package com.ant.start.bean;

public class PostclassEchoBean extends PostBaseBean {

    private String scheduleId;
    private String storeId;
    private String type;

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
