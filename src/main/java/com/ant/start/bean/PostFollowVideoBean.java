/*
 * Like or unlike request for a video: adds the video id, followType and type, all Strings, to what
 * PostBaseBean carries.
 */
package com.ant.start.bean;

public class PostFollowVideoBean extends PostBaseBean {
    //    视频影片Id
    private String videoLessonId;
    //    点赞：0点赞，1取消点赞
    private String followType;
    //    影片类型
    private String type;

    public String getVideoLessonId() {
        return videoLessonId;
    }

    public void setVideoLessonId(String videoLessonId) {
        this.videoLessonId = videoLessonId;
    }

    public String getFollowType() {
        return followType;
    }

    /**
     * Stored as given; no check limits it to the two values the field comment lists.
     */
    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
