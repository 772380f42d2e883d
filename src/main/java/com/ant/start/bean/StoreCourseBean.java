/*
 * Holds a flat list of store course entries, each with ids, an image, class and teacher names, a
 * lesson, start and end times and an appointment status.
 */
package com.ant.start.bean;

import java.util.List;

public class StoreCourseBean {

    private List<StoreCourseListBean> storeCourseList;

    public List<StoreCourseListBean> getStoreCourseList() {
        return storeCourseList;
    }

    public static class StoreCourseListBean {

        private String classId;
        private String id;
        /**
         * An int here, while other files in this package keep appointmentStatus as a String, so
         * values cannot pass between them without conversion; it reads as 0 when unset.
         */
        private int appointmentStatus;
        private String imgUrl;
        private String className;
        private String teacherName;
        private String lesson;
        private String startTime;
        private String endTime;

        public String getClassId() {
            return classId;
        }

        public String getId() {
            return id;
        }

        public int getAppointmentStatus() {
            return appointmentStatus;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getClassName() {
            return className;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getLesson() {
            return lesson;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
