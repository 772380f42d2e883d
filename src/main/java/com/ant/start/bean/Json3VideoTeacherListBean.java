/*
 * Holds a list of schedule rows tied to a store, with schedule and store ids, class, period,
 * lesson, date, store and room names, and a booking count, all as strings.
 */
package com.ant.start.bean;

import java.util.List;

public class Json3VideoTeacherListBean {

    /**
     * Although it is named videoList, each row here describes a scheduled class and carries no
     * video fields.
     */
    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        private String scheduleId;
        private String storeId;
        private String className;
        private String periodName;
        private String lesson;
        private String date;
        private String storeName;
        /**
         * bookingCount is a string, so any numeric use needs parsing first.
         */
        private String bookingCount;
        /**
         * roomName sits next to storeName, and neither one is checked against storeId here.
         */
        private String roomName;

        public String getScheduleId() {
            return scheduleId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getClassName() {
            return className;
        }

        public String getPeriodName() {
            return periodName;
        }

        public String getLesson() {
            return lesson;
        }

        public String getDate() {
            return date;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getBookingCount() {
            return bookingCount;
        }

        public String getRoomName() {
            return roomName;
        }
    }
}
