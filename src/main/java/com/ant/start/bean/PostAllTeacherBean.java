/*
 * Request with a keyword, store id, teacher id and type, plus two separate limit and page pairs.
 */
package com.ant.start.bean;

public class PostAllTeacherBean extends PostBaseBean {

    private String keyword;
    private String limit;
    /**
     * limit1 and page1 are independent of limit and page. Setting one pair leaves the other null,
     * so both pairs must be set when both are needed.
     */
    private String limit1;
    private String page;
    private String page1;
    private String storeId;
    private String teacherId;
    private String type;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setLimit1(String limit1) {
        this.limit1 = limit1;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage1(String page1) {
        this.page1 = page1;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
