/*
 * Holds shop id, keyword, identity and userType filters with page and limit strings, all kept as
 * passed.
 */
package com.ant.start.bean;

public class PostShopVIPBean extends PostBaseBean {

    /**
     * identity and userType are separate free-text fields; nothing here restricts their values or
     * relates one to the other.
     */
    private String identity;
    private String keyword;
    private String limit;
    private String page;
    private String shopId;
    private String userType;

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

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
