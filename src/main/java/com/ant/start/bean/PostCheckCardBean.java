/*
 * Request with one card id plus the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostCheckCardBean extends PostBaseBean {

    private String cardId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
