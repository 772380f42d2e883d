/*
 * Holds a package id, student id, store id, sales amount, protocol number, protocol image URL,
 * remark and channelJson, all as strings kept unchanged.
 */
package com.ant.start.bean;

public class PostPurchaseSetMealBean extends PostBaseBean {

    /**
     * channelJson is plain text here; no JSON parsing or validation happens, so malformed text is
     * stored like any other string.
     */
    private String channelJson;
    private String packageId;
    private String protocolImgUrl;
    private String protocolNo;
    private String remark;
    private String salesAmount;
    private String storeId;
    private String studentId;

    public void setChannelJson(String channelJson) {
        this.channelJson = channelJson;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setProtocolImgUrl(String protocolImgUrl) {
        this.protocolImgUrl = protocolImgUrl;
    }

    public void setProtocolNo(String protocolNo) {
        this.protocolNo = protocolNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
