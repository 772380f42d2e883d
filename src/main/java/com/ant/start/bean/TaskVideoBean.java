/*
 * Holds a list of video entries that add schedule data (period, schedule, class name, start date)
 * to the like and favorite fields. The two flags and two counts have setters, so an entry can
 * change in place; everything else is read-only. Flag and count setters are separate, so keeping
 * them in step after a toggle takes two calls. For example, setIsLike(true) followed by
 * setLikeCount(getLikeCount() + 1) turns 4 into 5.
 */
package com.ant.start.bean;

import java.util.List;

public class TaskVideoBean {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    /**
     * Has every field of StoreVideo3Bean.VideoListBean plus five more, but is a distinct type, so
     * one cannot be passed where the other is expected.
     */
    public static class VideoListBean {

        private String lessonId;
        private String videoUrl;
        private String videoName;
        private boolean isLike;
        private boolean isFavorite;
        private int likeCount;
        private int favoriteCount;
        private String imgUrl;
        private String imgUrl1;
        private String periodName;
        private String scheduleName;
        private String nickName;
        private String startDate;
        private int commentCount;
        private String className;

        public String getLessonId() {
            return lessonId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoName() {
            return videoName;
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

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        /**
         * favoriteCount is stored as given, with no range check.
         */
        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl1() {
            return imgUrl1;
        }

        public String getPeriodName() {
            return periodName;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getClassName() {
            return className;
        }
    }
}
