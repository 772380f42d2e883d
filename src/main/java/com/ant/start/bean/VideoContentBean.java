/*
 * Carries the fields of a video query as strings: keyword, size, store id and user id. It has
 * setters and no getters, so these values can only be written through this class.
 */
package com.ant.start.bean;

public class VideoContentBean {

    private String keyword;
    private String size;
    private String storeId;
    private String userId;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
