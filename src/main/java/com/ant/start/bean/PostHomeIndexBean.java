/*
 * Request with a category id, a type and two independent limit and page pairs, all Strings added
 * to the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostHomeIndexBean extends PostBaseBean {

    private String categoryId;
    private String limit;
    /**
     * limit1 and page1 are separate from limit and page; each pair is set on its own and stays
     * null otherwise.
     */
    private String limit1;
    private String page;
    private String page1;
    private String type;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setLimit1(String limit1) {
        this.limit1 = limit1;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage1(String page1) {
        this.page1 = page1;
    }

    public void setType(String type) {
        this.type = type;
    }
}
