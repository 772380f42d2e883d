/*
 * Set-only request parameters extending PostBaseBean with class, schedule, sign-user, store and
 * type identifiers.
 */
package com.ant.start.bean;

public class PostUserPackagesBean extends PostBaseBean {

    private String classId;
    private String scheduleId;
    private String signUserId;
    private String storeId;
    /**
     * type is a free string with no allowed values enforced here, so callers must send what the
     * receiver expects.
     */
    private String type;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSignUserId(String signUserId) {
        this.signUserId = signUserId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
