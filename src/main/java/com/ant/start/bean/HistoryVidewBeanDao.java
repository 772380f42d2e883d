/*
 * Stores a record of a viewed video through LitePal. Because it extends LitePalSupport, an
 * instance can be saved as a table row with its fields as columns, so renaming a field changes the
 * stored column. Each field has a getter and a setter, and callers build a record with the setters
 * before saving it.
 */
package com.ant.start.bean;

import org.litepal.crud.LitePalSupport;

public class HistoryVidewBeanDao extends LitePalSupport {

    /**
     * time is a string, so any ordering by it follows the text, not a real date.
     */
    private String time;
    private String publisherType;
    /**
     * hot defaults to false when it is not set.
     */
    private boolean hot;
    /**
     * Nothing in this class marks videoID as unique, so the same video can be stored more than
     * once.
     */
    private String videoID;
    private String videoUrl;
    private String videoName;
    private String imageUrl;
    private String teacherImageUrl;
    private String teacherName;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPublisherType() {
        return publisherType;
    }

    public void setPublisherType(String publisherType) {
        this.publisherType = publisherType;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTeacherImageUrl() {
        return teacherImageUrl;
    }

    public void setTeacherImageUrl(String teacherImageUrl) {
        this.teacherImageUrl = teacherImageUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
