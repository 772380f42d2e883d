/*
 * Request with a date string, store id and type, added to the inherited userId and orgId; unset
 * fields stay null.
 */
package com.ant.start.bean;

public class PostClassScheduleBean extends PostBaseBean {

    private String dateStr;
    private String storeId;
    private String type;

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
