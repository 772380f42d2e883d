/*
 * Holds a store id, a shopping name and a limit; it has a limit but no page field, unlike most
 * paged sibling beans.
 */
package com.ant.start.bean;

public class PostQueryShoppingBean extends PostBaseBean {

    private String limit;
    private String shoppingName;
    private String storeId;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setShoppingName(String shoppingName) {
        this.shoppingName = shoppingName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
