/*
 * Holds a teacher id, a type and page and limit strings, each stored unchanged and left null until
 * its setter runs.
 */
package com.ant.start.bean;

public class PostTeacherVideoBean extends PostBaseBean {

    private String limit;
    private String page;
    private String teacherId;
    private String type;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
