/*
 * A read-only pair of an int upgrade value, which reads 0 when never set, and a download URL
 * string.
 */
package com.ant.start.bean;

public class UpgradeBean {

    private int upgrade;
    private String downloadUrl;

    public int getUpgrade() {
        return upgrade;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
