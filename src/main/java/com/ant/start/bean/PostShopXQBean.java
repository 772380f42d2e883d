/*
 * Holds a single id string, set unchanged through setId.
 */
package com.ant.start.bean;

public class PostShopXQBean extends PostBaseBean {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
