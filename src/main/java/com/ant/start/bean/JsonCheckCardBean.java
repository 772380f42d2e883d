/*
 * Holds a card-check result: an activation flag that is false until set, and a tips string that is
 * null until set.
 */
package com.ant.start.bean;

public class JsonCheckCardBean {

    /**
     * 是否已经激活
     */
    private boolean isActivation;

    private String tips;

    public boolean isIsActivation() {
        return isActivation;
    }

    public void setIsActivation(boolean isActivation) {
        this.isActivation = isActivation;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
