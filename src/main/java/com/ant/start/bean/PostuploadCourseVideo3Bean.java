/*
 * Set-only request parameters on top of PostBaseBean, describing a video for a schedule in a
 * store. They give a name, an image URL, a video URL, a type and a separate videoType.
 */
package com.ant.start.bean;

public class PostuploadCourseVideo3Bean extends PostBaseBean {

    private String imgUrl;
    private String name;
    private String scheduleId;
    private String storeId;
    /**
     * type and videoType are independent fields, so setting one leaves the other unchanged.
     */
    private String type;
    private String videoType;
    private String videoUrl;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
