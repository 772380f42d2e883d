/*
 * Holds a store id, a uid and a user meal card id, three independent strings, each written
 * unchanged by its own setter.
 */
package com.ant.start.bean;

public class PostPackageTuningBean extends PostBaseBean {

    private String storeId;
    private String uid;
    private String userMealCardId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserMealCardId(String userMealCardId) {
        this.userMealCardId = userMealCardId;
    }
}
