/*
 * Carries one schedule together with its list of videos. ScheduleBean holds the schedule's flags
 * and display text and can be serialized on its own, while the outer class and VideoListBean
 * cannot. Most fields are read-only. Only the appointment status and each video's like and
 * favorite flags and counts have setters, so those are the parts a caller can change in place.
 */
package com.ant.start.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, unlike its nested ScheduleBean, so only the schedule part can
 * be passed where Serializable is required.
 */
public class ScheduleAllBean {

    private ScheduleBean schedule;
    private List<VideoListBean> videoList;

    public ScheduleBean getSchedule() {
        return schedule;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class ScheduleBean implements Serializable {

        private boolean tryCourse;
        private boolean apply;
        /**
         * A String status with no set of allowed values defined here; the setter below stores any
         * text, null included.
         */
        private String appointmentStatus;
        private String imgUrl;
        private String courseName;
        private String className;
        private String scheduleCount;
        private String nickName;

        public boolean isTryCourse() {
            return tryCourse;
        }

        public boolean isApply() {
            return apply;
        }

        public String getAppointmentStatus() {
            return appointmentStatus;
        }

        public void setAppointmentStatus(String appointmentStatus) {
            this.appointmentStatus = appointmentStatus;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getClassName() {
            return className;
        }

        public String getScheduleCount() {
            return scheduleCount;
        }

        public String getNickName() {
            return nickName;
        }
    }

    public static class VideoListBean {

        private String lessonId;
        private String videoUrl;
        private String videoName;
        /**
         * The getter and setter are named isIsLike and setIsLike, which JavaBeans introspection
         * pairs into a property called isLike; the same holds for isFavorite.
         */
        private boolean isLike;
        private boolean isFavorite;
        /**
         * Plain int counts with no link to the flags above: setIsLike does not touch likeCount, so
         * a caller toggling a like must update both itself, and the setters accept any int value.
         */
        private int likeCount;
        private int favoriteCount;
        private String imgUrl;
        private String imgUrl1;
        private String status;
        private String scheduleName;
        private String periodName;
        private String nickName;
        private String startDate;
        private int commentCount;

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

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl1() {
            return imgUrl1;
        }

        public String getStatus() {
            return status;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public String getPeriodName() {
            return periodName;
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
    }
}
