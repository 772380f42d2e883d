/*
 * Request with only a limit and a page, both text, plus the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostBlbAddressBean extends PostBaseBean {

    private String limit;
    private String page;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
