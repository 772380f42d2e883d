/*
 * Adds a single String, activeId, to PostBaseBean's fields, with a plain getter and setter.
 */
package com.ant.start.bean;

public class PostactiveStoreBean extends PostBaseBean {
    private String activeId;

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }
}
