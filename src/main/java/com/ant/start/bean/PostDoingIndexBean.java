/*
 * Holds two String values, limit and newLimit. Unlike the other Post beans here, it extends no
 * base class and carries only these fields.
 */
package com.ant.start.bean;

public class PostDoingIndexBean {
    private String limit;
    private String newLimit;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getNewLimit() {
        return newLimit;
    }

    public void setNewLimit(String newLimit) {
        this.newLimit = newLimit;
    }
}
