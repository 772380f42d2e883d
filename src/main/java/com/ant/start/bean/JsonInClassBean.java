/*
 * Describes an in-class view: a tryCourse flag and one scheduleVideo holding schedule timing,
 * room, booking, and like, favorite and comment state for a video. Most fields are read-only. The
 * like, favorite and appointment fields have setters, so those values can be changed in place on
 * the same instance that other code holds.
 */
package com.ant.start.bean;

public class JsonInClassBean {

    /**
     * A primitive boolean, so it reads false rather than null when never set.
     */
    private boolean tryCourse;
    private ScheduleVideoBean scheduleVideo;

    public boolean isTryCourse() {
        return tryCourse;
    }

    public ScheduleVideoBean getScheduleVideo() {
        return scheduleVideo;
    }

    public static class ScheduleVideoBean {

        /**
         * The counts are int and default to 0. The setters accept any int, including negatives,
         * with no check.
         */
        private int likeCount;
        /**
         * The getter is isIsLike and the setter is setIsLike, so JavaBeans naming derives the
         * property isLike, which matches the field name.
         */
        private boolean isLike;
        private int favoriteCount;
        private boolean isFavorite;
        private int commentCount;
        private String scheduleId;
        private String imgUrl;
        private String imgUrl1;
        private String startDate;
        private String startTime;
        private String endTime;
        private String roomName;
        /**
         * Unlike the int counters above, bookingCount is a string and needs parsing before any
         * arithmetic.
         */
        private String bookingCount;
        private String nickName;
        private boolean appointment;
        private String lessonId;
        private String videoUrl;
        private boolean apply;

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public boolean isIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        /**
         * commentCount has no setter, so unlike likeCount it cannot be changed through this class
         * once filled.
         */
        public int getCommentCount() {
            return commentCount;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl1() {
            return imgUrl1;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getBookingCount() {
            return bookingCount;
        }

        public String getNickName() {
            return nickName;
        }

        public boolean isAppointment() {
            return appointment;
        }

        public void setAppointment(boolean appointment) {
            this.appointment = appointment;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public boolean isApply() {
            return apply;
        }
    }
}
