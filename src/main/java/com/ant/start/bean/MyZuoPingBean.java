/*
 * Holds a list of videos, each with URL, name, lesson id, publisher type, two image URLs,
 * category, view count and nickname, read through getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class MyZuoPingBean {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        private String videoUrl;
        private String videoName;
        private String lessonId;
        private String publisherType;
        private String imgUrl;
        /**
         * imgUrl and imgUrl1 are separate strings, and nothing here relates them or falls back
         * from one to the other.
         */
        private String imgUrl1;
        private String videoCategory;
        /**
         * viewCount is an int, unlike the string fields, so it reads 0 when absent.
         */
        private int viewCount;
        private String nickName;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getPublisherType() {
            return publisherType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl1() {
            return imgUrl1;
        }

        public String getVideoCategory() {
            return videoCategory;
        }

        public int getViewCount() {
            return viewCount;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
