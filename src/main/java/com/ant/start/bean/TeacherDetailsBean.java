/*
 * Holds one teacher record of type TeacherMapBeanX, which has a field of its own type, so the data
 * can nest. getTeacherMap() on the outer object returns a TeacherMapBeanX whose own
 * getTeacherMap() may return yet another one. The chain ends where a level's field is null. Each
 * level has its own scheduleList and summary strings, and code here neither merges the levels nor
 * prefers one over another, so a caller must choose which level to read.
 */
package com.ant.start.bean;

import java.util.List;

public class TeacherDetailsBean {

    private TeacherMapBeanX teacherMap;

    public TeacherMapBeanX getTeacherMap() {
        return teacherMap;
    }

    public static class TeacherMapBeanX {

        private List<ScheduleListBean> scheduleList;
        /**
         * This field has the same type as the class. Any reader that walks it recursively must
         * stop at null.
         */
        private TeacherMapBeanX teacherMap;
        private String name;
        private String sex;
        private String countPeriod;
        private String entryDate;
        private String countSchedule;
        private String signCount;

        public List<ScheduleListBean> getScheduleList() {
            return scheduleList;
        }

        public TeacherMapBeanX getTeacherMap() {
            return teacherMap;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getCountPeriod() {
            return countPeriod;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public String getCountSchedule() {
            return countSchedule;
        }

        public String getSignCount() {
            return signCount;
        }

        /**
         * Nested two levels deep, so outside code refers to it as
         * TeacherDetailsBean.TeacherMapBeanX.ScheduleListBean.
         */
        public static class ScheduleListBean {

            private String scheduleId;
            private String className;
            private String startDate;
            private String periodName;
            private String lesson;
            /**
             * userSignCount, trySignCount and signCount are all strings, and code here does not
             * relate them, for example by summing.
             */
            private String userSignCount;
            private String trySignCount;
            private String signCount;

            public String getScheduleId() {
                return scheduleId;
            }

            public String getClassName() {
                return className;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getPeriodName() {
                return periodName;
            }

            public String getLesson() {
                return lesson;
            }

            public String getUserSignCount() {
                return userSignCount;
            }

            public String getTrySignCount() {
                return trySignCount;
            }

            public String getSignCount() {
                return signCount;
            }
        }
    }
}
