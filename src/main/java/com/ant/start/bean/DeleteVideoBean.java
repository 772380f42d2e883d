/*
 * Adds one String field, videoLessonIds, with a plain getter and setter, to what it inherits from
 * PostBaseBean.
 */
package com.ant.start.bean;

public class DeleteVideoBean extends PostBaseBean {
    private String videoLessonIds;

    public String getVideoLessonIds() {
        return videoLessonIds;
    }

    public void setVideoLessonIds(String videoLessonIds) {
        this.videoLessonIds = videoLessonIds;
    }

}
