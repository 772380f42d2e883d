/*
 * Holds a card id, a keyword and a store id as strings; the keyword is stored without trimming, so
 * surrounding spaces are kept.
 */
package com.ant.start.bean;

public class PostPurchasedUserBean extends PostBaseBean {

    private String cardId;
    private String keyword;
    private String storeId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
