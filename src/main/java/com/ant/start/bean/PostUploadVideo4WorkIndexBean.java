/*
 * Carries one signInId on top of PostBaseBean's fields; it can be set but not read through this
 * class.
 */
package com.ant.start.bean;

public class PostUploadVideo4WorkIndexBean extends PostBaseBean {

    private String signInId;

    public void setSignInId(String signInId) {
        this.signInId = signInId;
    }
}
