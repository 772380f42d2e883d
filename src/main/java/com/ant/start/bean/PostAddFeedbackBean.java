/*
 * Request with one content text plus the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostAddFeedbackBean extends PostBaseBean {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
