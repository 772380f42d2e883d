/*
 * Holds a name with page and limit strings; it does not extend PostBaseBean, so it inherits
 * nothing from it.
 */
package com.ant.start.bean;

public class PostOldSearchBean {

    private String limit;
    private String name;
    private String page;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
