/*
 * Request with a file name and a title, added to the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostAliyunVodBean extends PostBaseBean {

    private String filename;
    private String title;

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
