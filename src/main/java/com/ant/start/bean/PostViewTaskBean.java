/*
 * Adds one lessonId to PostBaseBean's fields; it can be set but not read through this class.
 */
package com.ant.start.bean;

public class PostViewTaskBean extends PostBaseBean {

    private String lessonId;

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }
}
