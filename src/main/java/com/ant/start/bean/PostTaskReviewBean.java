/*
 * Holds review content and a lesson id; the content is stored verbatim with no length limit.
 */
package com.ant.start.bean;

public class PostTaskReviewBean extends PostBaseBean {

    private String content;
    private String lessonId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }
}
