/*
 * Holds an active id, a shop id and page and limit strings. Its store key is named shopId, not
 * storeId as in most sibling beans.
 */
package com.ant.start.bean;

public class PostQueryActiveUserBean extends PostBaseBean {

    private String activeId;
    private String limit;
    private String page;
    private String shopId;

    public void setActiveId(String activeId) {
        this.activeId = activeId;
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
}
