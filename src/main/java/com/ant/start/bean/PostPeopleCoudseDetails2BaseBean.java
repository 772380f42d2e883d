/*
 * Carries five String values (limit, page, scheduleId, storeId and userId) with a getter and
 * setter for each. Unlike the Post beans beside it, it extends no base type, so only these five
 * fields travel with it.
 */
package com.ant.start.bean;

public class PostPeopleCoudseDetails2BaseBean {
    /**
     * Every field starts null. limit and page are kept as text, so any numeric conversion or range
     * check happens wherever they are read.
     */
    private String limit;
    private String scheduleId;
    private String page;
    private String storeId;
    private String userId;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
