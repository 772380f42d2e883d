/*
 * Query parameters for listing packages: paging, identity, keyword, status, shop and user. Unlike
 * the Post beans, it extends no base class.
 */
package com.ant.start.bean;

public class QuerySetMealByAdmin {

    private String page;
    private String limit;
    private String identity;
    private String keyword;
    private String status;
    private String shopId;
    private String userId;

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * keyword is the only field that can be read back through this class; all the others are
     * set-only.
     */
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
