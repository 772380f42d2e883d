/*
 * Request with an admin id, card type, date string, deal type, limit, page, store id and type.
 * These are eight setter-only Strings added to the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostConsultantDetailsBean extends PostBaseBean {

    private String adminId;
    private String cardType;
    private String dateStr;
    /**
     * cardType, dealType and type are three separate fields; each must be set on its own, and any
     * left unset stays null.
     */
    private String dealType;
    private String limit;
    private String page;
    private String storeId;
    private String type;

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
