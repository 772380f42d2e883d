package com.ant.start.bean;

/**
 * Login/register request (app/home/loginOrRegister): the phone and the SMS code, as
 * MainActivity's fixed request sends them.
 */
public class PostLoginBean {

    private String mobile;
    private String verCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }
}
