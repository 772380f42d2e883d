/*
 * Has the same day-by-day shape as StoreCourse2Bean: a list of days, each with a date string, a
 * week label and its course entries. Unlike those entries, the entries here drop the image, name
 * and teacher fields and add a store name, a room name and a booking count, so the two entry types
 * cannot be used in place of each other.
 */
package com.ant.start.bean;

import java.util.List;

public class StoreCourse2DianwuTeacherBean {

    private List<ScheduleListBean> scheduleList;

    public List<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    public static class ScheduleListBean {

        private List<CourseManageListBean> courseManageList;
        /**
         * dateStr and week are plain text, with no check that they match.
         */
        private String dateStr;
        private String week;

        /**
         * Returns the held list itself, or null if the day carried none, so check it before
         * looping.
         */
        public List<CourseManageListBean> getCourseManageList() {
            return courseManageList;
        }

        public String getDateStr() {
            return dateStr;
        }

        public String getWeek() {
            return week;
        }

        public static class CourseManageListBean {

            private String classId;
            private String id;
            private String className;
            private String periodName;
            private String lesson;
            private String startTime;
            private String endTime;
            private String storeName;
            /**
             * A count kept as a String, so it must be parsed before any comparison or sum.
             */
            private String bookingCount;
            private String roomName;

            public String getClassId() {
                return classId;
            }

            public String getId() {
                return id;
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

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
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
}
