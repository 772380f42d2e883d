/*
 * Adds signIds and adminId to PostBaseBean's fields. signIds is one String, so several ids can
 * only travel as a single text value.
 */
package com.ant.start.bean;

public class PostSignOkBean extends PostBaseBean{
    private String signIds;
    private String adminId;

    public String getSignIds() {
        return signIds;
    }

    public void setSignIds(String signIds) {
        this.signIds = signIds;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
}
