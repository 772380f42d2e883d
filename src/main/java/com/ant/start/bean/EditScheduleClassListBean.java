/*
 * Holds a list of schedules, each with an id, name, lesson and start date as strings.
 */
package com.ant.start.bean;

import java.util.List;

public class EditScheduleClassListBean {

    /**
     * Returned as is by getScheduleList and null until filled, so check it before iterating.
     */
    private List<ScheduleListBean> scheduleList;

    public List<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    public static class ScheduleListBean {

        private String id;
        private String name;
        private String lesson;
        private String startDate;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLesson() {
            return lesson;
        }

        public String getStartDate() {
            return startDate;
        }
    }
}
