/*
 * Holds one course id string, set unchanged through its setter.
 */
package com.ant.start.bean;

public class PostProductDetailsBean extends PostBaseBean {

    private String courseId;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
