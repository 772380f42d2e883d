/*
 * Extends PostBaseBean with one videoLessonId string, held without validation through its getter
 * and setter.
 */
package com.ant.start.bean;

public class VideoUrlBean extends PostBaseBean {
    private String videoLessonId;

    public String getVideoLessonId() {
        return videoLessonId;
    }

    public void setVideoLessonId(String videoLessonId) {
        this.videoLessonId = videoLessonId;
    }
}
