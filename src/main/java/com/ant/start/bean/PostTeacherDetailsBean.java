/*
 * Holds a teacher id, a store id, a date string and page and limit strings. Every field is text
 * kept as passed, so the date format and paging values are unchecked here.
 */
package com.ant.start.bean;

public class PostTeacherDetailsBean extends PostBaseBean {

    private String dateStr;
    private String limit;
    private String page;
    private String storeId;
    private String teacherId;

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
