/*
 * Holds a class id with page and limit strings, each stored unchanged and left null until its
 * setter is called.
 */
package com.ant.start.bean;

public class PostScheduleClassListBean extends PostBaseBean {

    private String classId;
    private String limit;
    private String page;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
