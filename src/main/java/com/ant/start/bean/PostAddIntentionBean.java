/*
 * Request with a person's details, channel, counselor and market ids, a referrer's phone, a remark
 * and a store id. It adds ten setter-only String fields to the inherited userId and orgId, and any
 * field never set stays null.
 */
package com.ant.start.bean;

public class PostAddIntentionBean extends PostBaseBean {

    /**
     * birthday is text, so the caller chooses its format before setting it.
     */
    private String birthday;
    private String channelId;
    private String counselorId;
    private String gender;
    private String marketId;
    private String phone;
    private String realname;
    private String referrerPhone;
    private String remark;
    private String storeId;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCounselorId(String counselorId) {
        this.counselorId = counselorId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setReferrerPhone(String referrerPhone) {
        this.referrerPhone = referrerPhone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
