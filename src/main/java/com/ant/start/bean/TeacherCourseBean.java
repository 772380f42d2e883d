/*
 * Holds a list of class schedule entries, each made of read-only strings for date, time, class,
 * store, course number and room. Date and time are separate strings, so sorting or comparing
 * entries means parsing and combining them.
 */
package com.ant.start.bean;

import java.util.List;

public class TeacherCourseBean {

    private List<ClassScheduleListBean> classScheduleList;

    public List<ClassScheduleListBean> getClassScheduleList() {
        return classScheduleList;
    }

    public static class ClassScheduleListBean {

        private String startDate;
        private String startTime;
        private String className;
        private String storeName;
        /**
         * courseNum is text, not an int.
         */
        private String courseNum;
        private String roomName;

        public String getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getClassName() {
            return className;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public String getRoomName() {
            return roomName;
        }
    }
}
