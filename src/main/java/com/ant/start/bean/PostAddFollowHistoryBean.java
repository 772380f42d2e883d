/*
 * Request with follow-up text, two times, a phone, a status and a store id, on top of the
 * inherited userId and orgId. It has setters only, so its values can be read back only by
 * reflection or serialization.
 */
package com.ant.start.bean;

public class PostAddFollowHistoryBean extends PostBaseBean {

    private String content;
    /**
     * followTime and nextTime are Strings, so the caller formats them before setting.
     */
    private String followTime;
    private String nextTime;
    private String phone;
    private String status;
    private String storeId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
