/*
 * Carries a size, a lesson id and a user id that callers set. There are no getters.
 */
package com.ant.start.bean;

public class GetDanMuBean {

    /**
     * size is held as a string, like the two ids.
     */
    private String size;
    private String videoLessonId;
    private String userId;

    public void setSize(String size) {
        this.size = size;
    }

    public void setVideoLessonId(String videoLessonId) {
        this.videoLessonId = videoLessonId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
