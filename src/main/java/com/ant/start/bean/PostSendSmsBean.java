/*
 * Holds a mobile number and a type string, neither checked for format.
 */
package com.ant.start.bean;

public class PostSendSmsBean extends PostBaseBean {

    private String mobile;
    private String type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }
}
