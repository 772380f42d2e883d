/*
 * Request with an apply id and a store id on top of the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostAuditIndexBean extends PostBaseBean {

    private String applyId;
    private String storeId;

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
