/*
 * Holds a uid with page and limit strings; each setter replaces the stored value without
 * validation.
 */
package com.ant.start.bean;

public class PostMyFavoriteBean extends PostBaseBean {

    private String limit;
    private String page;
    private String uid;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
