/*
 * Holds a condition, a type and page and limit strings; each field stays null unless its setter is
 * called, and later calls overwrite earlier ones.
 */
package com.ant.start.bean;

public class PostShopBean extends PostBaseBean {

    private String condition;
    private String limit;
    private String page;
    private String type;

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setType(String type) {
        this.type = type;
    }
}
