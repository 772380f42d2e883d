/*
 * Set-only query parameters for follow history: paging, a studentId, an identity, an id, a userId
 * and a storeId. It does not extend PostBaseBean and has no getters.
 */
package com.ant.start.bean;

public class QueryUserIdFollowHistoryBean {

    private String limit;
    private String page;
    private String studentId;
    private String identity;
    /**
     * id is a separate field from userId and studentId, so setting one leaves the others as they
     * were.
     */
    private String id;
    private String userId;
    private String storeId;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
