/*
 * Holds the data for a video page: the publishing teacher, a list of recommended videos and the
 * main video's details, each in a nested type. The outer getters return the nested objects as is,
 * so each one may be null. In the main video only favorite, like and likeCount have setters, so
 * those are the values a caller can change, for example setting like to true and likeCount from 5
 * to 6. Nothing in this class ties the like flag to its count.
 */
package com.ant.start.bean;

import java.util.List;

public class HotVidewBean {

    private TeacherBean teacher;
    private List<RecommendVideoListBean> recommendVideoList;
    private VideoInfoBean videoInfo;

    public TeacherBean getTeacher() {
        return teacher;
    }

    public List<RecommendVideoListBean> getRecommendVideoList() {
        return recommendVideoList;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public static class RecommendVideoListBean {

        private String id;
        private String imgUrl;
        private String name;
        /**
         * This viewCount is an int, while the main video's viewCount is a string.
         */
        private int viewCount;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public int getViewCount() {
            return viewCount;
        }
    }

    public static class TeacherBean {

        /**
         * Defaults to false when nothing sets it.
         */
        private boolean teacher;
        private String id;
        private String userIdX;
        private String imgUrl;
        private String name;
        /**
         * workCount is held as a string, not an int.
         */
        private String workCount;

        public boolean isTeacher() {
            return teacher;
        }

        public String getId() {
            return id;
        }

        public String getUserIdX() {
            return userIdX;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getWorkCount() {
            return workCount;
        }
    }

    public static class VideoInfoBean {

        private boolean favorite;
        private String id;
        private boolean like;
        private String videoUrl;
        private String name;
        private String dateTime;
        /**
         * viewCount and commentCount are strings but likeCount and followCount are ints, so
         * combining them needs parsing.
         */
        private String viewCount;
        private int likeCount;
        private String commentCount;
        private String lessonName;
        private int followCount;
        /**
         * storeId is carried with the video and has only a getter.
         */
        private String storeId;
        private String imgUrl;

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public String getId() {
            return id;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getName() {
            return name;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getViewCount() {
            return viewCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getLessonName() {
            return lessonName;
        }

        public int getFollowCount() {
            return followCount;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
