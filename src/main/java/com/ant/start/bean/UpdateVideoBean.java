/*
 * A write-only holder whose five string fields have setters but no getters, so nothing in this
 * class reads them back. A caller fills it field by field, and the object carries the values as
 * one group.
 */
package com.ant.start.bean;

public class UpdateVideoBean {

    private String imgUrl;
    private String videoUrl;
    private String lessonId;
    private String type;
    private String userId;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
