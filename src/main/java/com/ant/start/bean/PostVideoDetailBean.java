/*
 * Adds videoLessonId and size to PostBaseBean's fields as Strings that start null. size is text,
 * so reading it as a number is left to callers.
 */
package com.ant.start.bean;

public class PostVideoDetailBean extends PostBaseBean {
    private String videoLessonId;
    private String size;

    public String getVideoLessonId() {
        return videoLessonId;
    }

    public void setVideoLessonId(String videoLessonId) {
        this.videoLessonId = videoLessonId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
