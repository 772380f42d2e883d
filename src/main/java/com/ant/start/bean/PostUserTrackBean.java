/*
 * Set-only request parameters for a tracking entry, added to PostBaseBean's fields. They cover a
 * target uid, store, schedule and meal card, plus a remark, a type and the next tracking time.
 */
package com.ant.start.bean;

public class PostUserTrackBean extends PostBaseBean {

    private String mealCardId;
    /**
     * Kept as a raw string, so its date format is whatever the caller supplies and is not checked
     * here.
     */
    private String nextTrackTime;
    private String remark;
    private String scheduleId;
    private String storeId;
    private String type;
    private String uid;

    public void setMealCardId(String mealCardId) {
        this.mealCardId = mealCardId;
    }

    public void setNextTrackTime(String nextTrackTime) {
        this.nextTrackTime = nextTrackTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
