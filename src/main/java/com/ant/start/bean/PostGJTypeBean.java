/*
 * Request with one type String plus the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostGJTypeBean extends PostBaseBean {

    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
