/*
 * Adds videoId, size and videoLessonId to PostBaseBean's fields as Strings with plain accessors;
 * all three start null.
 */
package com.ant.start.bean;

public class PostTeacher2VideoBean extends PostBaseBean {
    private String videoId;
    /**
     * size is text, not a number, so parsing and range checks are left to whoever reads it.
     */
    private String size;
    private String videoLessonId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVideoLessonId() {
        return videoLessonId;
    }

    public void setVideoLessonId(String videoLessonId) {
        this.videoLessonId = videoLessonId;
    }
}
