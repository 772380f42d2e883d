/*
 * Holds a channel id, store id, remark and two time strings, upTime and nextTime. Both times are
 * text, so nothing here checks their format or that nextTime falls after upTime.
 */
package com.ant.start.bean;

public class PostSaveChanelUpBean extends PostBaseBean {

    private String channelId;
    private String nextTime;
    private String remark;
    private String storeId;
    private String upTime;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }
}
