/*
 * Holds a teaching report: three monthly totals as Strings and a list of CourseScheduleListBean
 * rows, each describing one scheduled course with its date, teacher and user counts. All values,
 * counts included, are text set one field at a time, so no total here is derived from the rows.
 */
package com.ant.start.bean;

import java.util.List;

public class TeachReportBean {

    /**
     * These three totals are separate fields. Nothing recomputes them from courseScheduleList, so
     * they change only through their setters.
     */
    private String monthSignCount;
    private String monthClassCount;
    private String monthCourseCount;
    /**
     * Null until set; the setter keeps the caller's list itself.
     */
    private List<CourseScheduleListBean> courseScheduleList;

    public String getMonthSignCount() {
        return monthSignCount;
    }

    public void setMonthSignCount(String monthSignCount) {
        this.monthSignCount = monthSignCount;
    }

    public String getMonthClassCount() {
        return monthClassCount;
    }

    public void setMonthClassCount(String monthClassCount) {
        this.monthClassCount = monthClassCount;
    }

    public String getMonthCourseCount() {
        return monthCourseCount;
    }

    public void setMonthCourseCount(String monthCourseCount) {
        this.monthCourseCount = monthCourseCount;
    }

    public List<CourseScheduleListBean> getCourseScheduleList() {
        return courseScheduleList;
    }

    public void setCourseScheduleList(List<CourseScheduleListBean> courseScheduleList) {
        this.courseScheduleList = courseScheduleList;
    }

    /**
     * Static, so rows can be built without an enclosing TeachReportBean.
     */
    public static class CourseScheduleListBean {
        private String date;
        /**
         * schedule is text kept apart from date; the two are never combined here.
         */
        private String schedule;
        /**
         * userCount, trialClassUserCount and totalUserCount are three independent Strings. Nothing
         * checks that the total matches the other two, so each must be set on its own.
         */
        private String userCount;
        private String trialClassUserCount;
        private String totalUserCount;
        private String teacherName;
        private String name;
        /**
         * id is text and starts null like every field of this row.
         */
        private String id;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getTotalUserCount() {
            return totalUserCount;
        }

        public void setTotalUserCount(String totalUserCount) {
            this.totalUserCount = totalUserCount;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getUserCount() {
            return userCount;
        }

        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTrialClassUserCount() {
            return trialClassUserCount;
        }

        public void setTrialClassUserCount(String trialClassUserCount) {
            this.trialClassUserCount = trialClassUserCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
