package com.ant.start.bean;

import java.util.List;

public class FavoriteBean {

    private List<FavoriteListBean> favoriteList;

    public List<FavoriteListBean> getFavoriteList() {
        return favoriteList;
    }

    public static class FavoriteListBean {

        private String category;
        private String id;
        private String videoUrl;
        private String name;
        private String publisherId;

        public String getCategory() {
            return category;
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

        public String getPublisherId() {
            return publisherId;
        }
    }
}
