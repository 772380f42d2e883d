/*
 * Holds one number string and does not extend PostBaseBean.
 */
package com.ant.start.bean;

public class PostSearchKeywordBean {

    private String number;

    public void setNumber(String number) {
        this.number = number;
    }
}
