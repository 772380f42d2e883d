/*
 * Holds a store id, a keyword and an identity filter with page and limit strings. The keyword is
 * stored verbatim and identity is free text, so neither is trimmed, checked or restricted here.
 */
package com.ant.start.bean;

public class PostStudentsFollowUpBean extends PostBaseBean {

    private String identity;
    private String keyword;
    private String limit;
    private String page;
    private String storeId;

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
}
