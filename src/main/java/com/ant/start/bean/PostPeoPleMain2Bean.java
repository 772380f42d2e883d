/*
 * Holds a followUserId with page and limit strings, all stored as passed; null and empty values
 * are kept rather than rejected.
 */
package com.ant.start.bean;

public class PostPeoPleMain2Bean extends PostBaseBean {

    private String followUserId;
    private String limit;
    private String page;

    public void setFollowUserId(String followUserId) {
        this.followUserId = followUserId;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
