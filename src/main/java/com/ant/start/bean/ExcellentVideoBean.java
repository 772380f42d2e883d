/*
 * Holds a list of video rows with ids, names, two images, class details, the like and favorite
 * flags and three counts. Only the two flags and their two counts have setters, so a caller can
 * update them locally, for example setting isLike to true and likeCount from 10 to 11. Nothing in
 * this class keeps a flag and its count in step.
 */
package com.ant.start.bean;

import java.util.List;

public class ExcellentVideoBean {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        private String upType;
        private String id;
        private String name;
        /**
         * Both flags default to false and the int counts default to 0 when nothing sets them.
         */
        private boolean isLike;
        private boolean isFavorite;
        private int likeCount;
        private int favoriteCount;
        private String imgUrl;
        /**
         * imgUrl and imgUrl1 are two separate image strings, and which one is shown is up to the
         * caller.
         */
        private String imgUrl1;
        private String className;
        private String scheduleName;
        private String nickname;
        private int commentCount;

        public String getUpType() {
            return upType;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public boolean isIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * Takes any int, negative ones included, with no check.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl1() {
            return imgUrl1;
        }

        public String getClassName() {
            return className;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public String getNickname() {
            return nickname;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }
}
