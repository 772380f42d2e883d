/*
 * Request with a limit, page, schedule id and store id, all Strings added to the inherited userId
 * and orgId; unset ones stay null.
 */
package com.ant.start.bean;

public class PostHeraldVideoBean extends PostBaseBean {

    private String limit;
    private String page;
    private String scheduleId;
    private String storeId;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
