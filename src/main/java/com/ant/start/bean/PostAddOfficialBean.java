/*
 * Request with a person's details plus a package id, a protocol number and image URL, a sales
 * amount and a meal remark. These are fifteen String fields added to the inherited userId and
 * orgId. There are no getters or constructor, so each value is set one setter at a time, and unset
 * fields stay null.
 */
package com.ant.start.bean;

public class PostAddOfficialBean extends PostBaseBean {

    private String birthday;
    private String channelId;
    /**
     * channelJson is one String, so any structured channel data must be encoded to text before
     * setChannelJson is called.
     */
    private String channelJson;
    private String gender;
    private String marketId;
    private String packageId;
    private String phone;
    private String protocolImgUrl;
    private String protocolNo;
    private String realname;
    private String referrerPhone;
    private String remark;
    /**
     * salesAmount is text as well, so the caller converts any number before setting it.
     */
    private String salesAmount;
    private String setMealRemark;
    private String storeId;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelJson(String channelJson) {
        this.channelJson = channelJson;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProtocolImgUrl(String protocolImgUrl) {
        this.protocolImgUrl = protocolImgUrl;
    }

    public void setProtocolNo(String protocolNo) {
        this.protocolNo = protocolNo;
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

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    public void setSetMealRemark(String setMealRemark) {
        this.setMealRemark = setMealRemark;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
