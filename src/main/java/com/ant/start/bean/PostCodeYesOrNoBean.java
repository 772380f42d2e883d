/*
 * Request pairing a phone with a verCode value, on top of the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostCodeYesOrNoBean extends PostBaseBean {

    private String phone;
    private String verCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }
}
