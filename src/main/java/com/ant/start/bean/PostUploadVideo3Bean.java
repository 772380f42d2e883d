/*
 * Request parameters for an upload tied to a category, course and store, with a title and image
 * and video addresses. Each value is set through a setter and never read back in this class.
 */
package com.ant.start.bean;

public class PostUploadVideo3Bean extends PostBaseBean {

    private String categoryId;
    private String courseId;
    /**
     * Both URLs are stored exactly as given, with no format or null check.
     */
    private String imgUrl;
    private String storeId;
    private String title;
    private String videoUrl;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
