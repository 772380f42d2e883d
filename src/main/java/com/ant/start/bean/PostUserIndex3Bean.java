/*
 * Extends PostBaseBean with a single followUserId, which has a setter but no getter.
 */
package com.ant.start.bean;

public class PostUserIndex3Bean extends PostBaseBean {

    private String followUserId;

    public void setFollowUserId(String followUserId) {
        this.followUserId = followUserId;
    }
}
