/*
 * A mutable pair of an image URL and a number, both stored as text through setters with no
 * validation.
 */
package com.ant.start.bean;

public class TypePayBean {

    private String imgUrl;
    private String number;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
