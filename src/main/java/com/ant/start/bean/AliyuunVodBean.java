/*
 * Carries an upload auth value and an upload address, read through getters only.
 */
package com.ant.start.bean;

public class AliyuunVodBean {

    private String uploadAuth;
    private String uploadAddress;

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }
}
