/*
 * Holds three parts of a video detail record: a teaching profile, a list of recommended videos and
 * the current video's info. They are separate fields with no link in code, and none is set here,
 * so each reads null until filled. Only VideoInfoBean is mutable, and only for isFavorite, isLike
 * and likeCount. Its comment count and view count are read-only strings. After a like toggle, a
 * caller updates the flag and the int count with two separate calls.
 */
package com.ant.start.bean;

import java.util.List;

public class TeacherVidewBean {

    private TeachingBean teaching;
    private List<RecommendVideoListBean> recommendVideoList;
    private VideoInfoBean videoInfo;

    public TeachingBean getTeaching() {
        return teaching;
    }

    public List<RecommendVideoListBean> getRecommendVideoList() {
        return recommendVideoList;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    /**
     * viewCount here is an int, while VideoInfoBean.viewCount is a String, so moving a value
     * between them needs parsing.
     */
    public static class RecommendVideoListBean {

        private String id;
        private String imgUrl;
        private String lessonName;
        private int viewCount;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLessonName() {
            return lessonName;
        }

        public int getViewCount() {
            return viewCount;
        }
    }

    public static class TeachingBean {

        /**
         * A primitive boolean, so it reads false when never set.
         */
        private boolean teacher;
        private String id;
        /**
         * The field name userIdX is used as it stands, with the getter getUserIdX.
         */
        private String userIdX;
        private String imgUrl;
        private String nickName;
        private String attestation;
        private String danceAge;
        private String teachAge;
        private String category;
        /**
         * fans is an int and reads 0 when never set. works and honor are free text.
         */
        private int fans;
        private String works;
        private String honor;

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

        public String getNickName() {
            return nickName;
        }

        public String getAttestation() {
            return attestation;
        }

        public String getDanceAge() {
            return danceAge;
        }

        public String getTeachAge() {
            return teachAge;
        }

        public String getCategory() {
            return category;
        }

        public int getFans() {
            return fans;
        }

        public String getWorks() {
            return works;
        }

        public String getHonor() {
            return honor;
        }
    }

    /**
     * Mixes types: likeCount is an int, but viewCount and commentCount are strings. Only the like
     * count can be changed arithmetically in place.
     */
    public static class VideoInfoBean {

        private boolean isFavorite;
        private String id;
        private boolean isLike;
        private String videoUrl;
        private String name;
        private String dateTime;
        private String viewCount;
        private int likeCount;
        private String commentCount;
        private String storeId;
        private String imgUrl;

        public boolean isIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public String getId() {
            return id;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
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

        /**
         * Stored as given with no check, so decrementing from 0 yields -1.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
