/*
 * Holds a single video id string, stored unchanged by its setter.
 */
package com.ant.start.bean;

public class PostMyVideBean extends PostBaseBean {

    private String videoId;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
