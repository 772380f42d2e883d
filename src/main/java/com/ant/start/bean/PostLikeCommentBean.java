/*
 * Holds a comment id and a type string; the type is free text here, so any value, null included,
 * is kept.
 */
package com.ant.start.bean;

public class PostLikeCommentBean extends PostBaseBean {

    private String commentId;
    private String type;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
