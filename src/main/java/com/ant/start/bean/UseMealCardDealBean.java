/*
 * A write-only holder with five string fields that have setters and no getters. It carries uid and
 * userId as separate fields, and code here neither checks nor relates them, so a caller must set
 * each one it needs.
 */
package com.ant.start.bean;

public class UseMealCardDealBean {

    private String uid;
    private String dealType;
    private String mealCardDealId;
    private String storeId;
    private String userId;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void setMealCardDealId(String mealCardDealId) {
        this.mealCardDealId = mealCardDealId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
