/*
 * Adds publisherType, size and videoLessonId, all Strings, to what PostBaseBean carries.
 */
package com.ant.start.bean;

public class PostHotVidewBean extends PostBaseBean {

    //    影片种类类型
    private String publisherType;
    private String size;
    private String videoLessonId;

    /**
     * publisherType is exposed through getPostListBean and setPostListBean, so its bean property
     * name is postListBean, not publisherType.
     */
    public String getPostListBean() {
        return publisherType;
    }

    public void setPostListBean(String publisherType) {
        this.publisherType = publisherType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVideoLessonId() {
        return videoLessonId;
    }

    public void setVideoLessonId(String videoLessonId) {
        this.videoLessonId = videoLessonId;
    }
}
