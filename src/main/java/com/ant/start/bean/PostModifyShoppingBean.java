/*
 * Holds the editable fields of a shopping entry, namely its id, store, name, image URL, price,
 * inventory, sort and type, all as strings kept as given.
 */
package com.ant.start.bean;

public class PostModifyShoppingBean extends PostBaseBean {

    private String imgUrl;
    /**
     * inventory, price and sort are text, not numbers, so no parsing or range check happens here;
     * "12.50" and "abc" are stored alike.
     */
    private String inventory;
    private String name;
    private String price;
    private String shoppingId;
    private String sort;
    private String storeId;
    private String type;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShoppingId(String shoppingId) {
        this.shoppingId = shoppingId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
