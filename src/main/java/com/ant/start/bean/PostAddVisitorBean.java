/*
 * Request with a visitor's gender, name, phone and remark, added to the inherited userId and
 * orgId; fields left unset stay null.
 */
package com.ant.start.bean;

public class PostAddVisitorBean extends PostBaseBean {

    private String gender;
    private String name;
    private String phone;
    private String remark;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
