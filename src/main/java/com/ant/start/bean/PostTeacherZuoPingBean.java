/*
 * Holds a teacher id with page and limit strings and, since it does not extend PostBaseBean,
 * carries none of that class's fields.
 */
package com.ant.start.bean;

public class PostTeacherZuoPingBean {

    private String limit;
    private String page;
    private String teacherId;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
