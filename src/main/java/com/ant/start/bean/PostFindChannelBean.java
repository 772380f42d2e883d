/*
 * Request with a keyword, limit, page and store id, all setter-only Strings added to the inherited
 * userId and orgId.
 */
package com.ant.start.bean;

public class PostFindChannelBean extends PostBaseBean {

    private String keyword;
    private String limit;
    private String page;
    private String storeId;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
