/*
 * Wraps one nested object whose only value is an introduction text, read through getters.
 */
package com.ant.start.bean;

public class PackageDetailsBean {

    private APackageBean aPackage;

    public APackageBean getAPackage() {
        return aPackage;
    }

    public static class APackageBean {

        private String introduce;

        public String getIntroduce() {
            return introduce;
        }
    }
}
