/*
 * Request with a phone and a store id, added to the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostGetSynchronizeUserBean extends PostBaseBean {

    private String phone;
    private String storeId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
