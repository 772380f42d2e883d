/*
 * Holds a channel's name, address, remark and store id plus two parallel sets of name, phone and
 * position, all as strings kept unchanged. It lacks the channelId that PostModifiedChannelBean
 * adds.
 */
package com.ant.start.bean;

public class PostSaveChannelBean extends PostBaseBean {

    private String address;
    private String channelName;
    private String nameOne;
    private String nameTwo;
    /**
     * phoneOne and phoneTwo are plain text with no format check, and either stays null when its
     * setter is never called, as when only one set is filled.
     */
    private String phoneOne;
    private String phoneTwo;
    private String positionOne;
    private String positionTwo;
    private String remark;
    private String storeId;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setNameOne(String nameOne) {
        this.nameOne = nameOne;
    }

    public void setNameTwo(String nameTwo) {
        this.nameTwo = nameTwo;
    }

    public void setPhoneOne(String phoneOne) {
        this.phoneOne = phoneOne;
    }

    public void setPhoneTwo(String phoneTwo) {
        this.phoneTwo = phoneTwo;
    }

    public void setPositionOne(String positionOne) {
        this.positionOne = positionOne;
    }

    public void setPositionTwo(String positionTwo) {
        this.positionTwo = positionTwo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
