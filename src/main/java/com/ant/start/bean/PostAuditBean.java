/*
 * Request naming an apply id with a remark, store id and type, added to the inherited userId and
 * orgId; unset fields stay null.
 */
package com.ant.start.bean;

public class PostAuditBean extends PostBaseBean {

    private String applyId;
    private String remark;
    private String storeId;
    private String type;

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
