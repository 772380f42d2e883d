/*
 * Holds a list of video entries with a video URL, name, image URL and lesson, all Strings read
 * through getters. Its VideoListBean is a different type from the one in PayMyVideoBean despite
 * the shared name.
 */
package com.ant.start.bean;

import java.util.List;

public class PayMyVideoDetailBean {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        private String videoUrl;
        private String name;
        private String imgUrl;
        private String lesson;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLesson() {
            return lesson;
        }
    }
}
