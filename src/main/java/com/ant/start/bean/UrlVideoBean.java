/*
 * Wraps one video info record made of a URL, a name and an id. getVideoInfo returns null until the
 * field is filled elsewhere, so callers should check it before using the inner getters.
 */
package com.ant.start.bean;

public class UrlVideoBean {

    private VideoInfoBean videoInfo;

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public static class VideoInfoBean {

        private String videoUrl;
        private String name;
        private String id;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
