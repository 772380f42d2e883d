/*
 * Holds one flag, isExist, read through isIsExist and false until set.
 */
package com.ant.start.bean;

public class JsonIsStoreUserBean {

    private boolean isExist;

    public boolean isIsExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }
}
