/*
 * Holds a shopping id, an address id and a number string; the number is text, so no count or range
 * check is applied.
 */
package com.ant.start.bean;

public class PostShoppingCoverSion extends PostBaseBean {

    private String addressId;
    private String number;
    private String shoppingId;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setShoppingId(String shoppingId) {
        this.shoppingId = shoppingId;
    }
}
