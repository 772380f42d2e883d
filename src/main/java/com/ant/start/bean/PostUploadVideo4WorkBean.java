/*
 * Set-only request parameters linking a title, an image URL and a video URL to a sign-in record
 * identified by signInId.
 */
package com.ant.start.bean;

public class PostUploadVideo4WorkBean extends PostBaseBean {

    private String imgUrl;
    /**
     * signInId is the only key here, and there is no store field.
     */
    private String signInId;
    private String title;
    private String videoUrl;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSignInId(String signInId) {
        this.signInId = signInId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
