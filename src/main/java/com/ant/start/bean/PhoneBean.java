/*
 * Carries one phone value; it does not extend PostBaseBean, so it has no userId or orgId.
 */
package com.ant.start.bean;

public class PhoneBean {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
