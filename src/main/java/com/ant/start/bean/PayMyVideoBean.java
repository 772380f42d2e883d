/*
 * Holds a list of video entries, each with an id, image URL, name and count, all text exposed
 * through getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class PayMyVideoBean {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        private String id;
        private String imgUrl;
        private String name;
        /**
         * counts is a String, so it must be parsed before any numeric use.
         */
        private String counts;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getCounts() {
            return counts;
        }
    }
}
