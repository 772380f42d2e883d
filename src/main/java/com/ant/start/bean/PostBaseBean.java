package com.ant.start.bean;

import java.io.Serializable;

/**
 * Base of the request beans: the signed-in user and the organisation. Serializable because
 * PostSignCourseBean travels in an Intent and MyPackageCardActivity reads its userId back.
 */
public class PostBaseBean implements Serializable {

    private String userId;
    private String orgId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
