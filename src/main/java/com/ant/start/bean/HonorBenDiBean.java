/*
 * Holds a single honorName String, null until set, with a plain getter and setter.
 */
package com.ant.start.bean;

public class HonorBenDiBean {


    private String honorName;


    public String getHonorName() {
        return honorName;
    }

    public void setHonorName(String honorName) {
        this.honorName = honorName;
    }
}
