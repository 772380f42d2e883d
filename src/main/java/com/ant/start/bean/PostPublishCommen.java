/*
 * Holds comment text and a video lesson id; the content is stored verbatim, with no trimming or
 * length limit.
 */
package com.ant.start.bean;

public class PostPublishCommen extends PostBaseBean {

    private String content;
    private String videoLessonId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setVideoLessonId(String videoLessonId) {
        this.videoLessonId = videoLessonId;
    }
}
