/*
 * Holds two lists of the same entry type, videoList and videoStoreList. Each entry has a video
 * URL, name, pay flag, id, int view count, category name and cover image. All members are getters,
 * so values arrive from outside.
 */
package com.ant.start.bean;

import java.util.List;

public class WorksFragmentBean {

    private List<VideoListBean> videoList;
    private List<VideoListBean> videoStoreList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public List<VideoListBean> getVideoStoreList() {
        return videoStoreList;
    }

    public static class VideoListBean {

        private String videoUrl;
        private String name;
        /**
         * pay is a primitive boolean, so an entry without it reads as false.
         */
        private boolean pay;
        private String id;
        private int viewCount;
        private String categoryName;
        private String imgUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getName() {
            return name;
        }

        public boolean isPay() {
            return pay;
        }

        public String getId() {
            return id;
        }

        public int getViewCount() {
            return viewCount;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
