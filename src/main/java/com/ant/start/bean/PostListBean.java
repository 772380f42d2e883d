/*
 * Holds paging values and a video lesson id as strings. Page and limit are not parsed, so "0",
 * "-1" or "" are stored just as passed.
 */
package com.ant.start.bean;

public class PostListBean extends PostBaseBean {

    private String limit;
    private String page;
    private String videoLessonId;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setVideoLessonId(String videoLessonId) {
        this.videoLessonId = videoLessonId;
    }
}
