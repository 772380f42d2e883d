/*
 * Adds shopId and activeId to PostBaseBean's fields. Both are Strings that start null and are only
 * stored and returned, never checked.
 */
package com.ant.start.bean;

public class PostUserActiveBean extends PostBaseBean {
    private String shopId;
    private String activeId;

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
