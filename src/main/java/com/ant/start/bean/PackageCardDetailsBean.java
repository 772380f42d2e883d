/*
 * Adds a protected package card id to what PostBaseBean carries.
 */
package com.ant.start.bean;

public class PackageCardDetailsBean extends PostBaseBean {

    // 套餐卡id
    protected String packageId;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
