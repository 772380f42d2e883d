/*
 * Holds a search result as a list of video entries; each entry carries a type, an id and display
 * fields, all read-only.
 */
package com.ant.start.bean;

import java.util.List;

public class SearchBean {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        /**
         * type and publisherType are free Strings; no set of values is checked here, so any
         * branching on them is left to the caller.
         */
        private String type;
        private String id;
        private String videoUrl;
        private String name;
        private String publisherType;
        private String imgUrl;
        private String imgUrl1;
        private String teacherName;
        /**
         * The only numeric field in the entry, an int that reads as 0 when never set.
         */
        private int viewCount;
        private String categoryName;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getName() {
            return name;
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

        public String getTeacherName() {
            return teacherName;
        }

        public int getViewCount() {
            return viewCount;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
