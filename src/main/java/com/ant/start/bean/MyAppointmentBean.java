/*
 * Holds a list of appointment rows, each with a status and a type as ints and with dates, times,
 * room, class and lesson names as Strings.
 */
package com.ant.start.bean;

import java.util.List;

public class MyAppointmentBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The int fields default to 0, so a row whose status was never set reads as status 0.
         */
        private int appointment_status;
        /**
         * startDate and start_time are separate Strings; nothing here combines them into one
         * moment.
         */
        private String startDate;
        private String start_time;
        private String roomName;
        private String className;
        private String lessonsName;
        private String lesson;
        private int type;

        /**
         * lesson and lessonsName are two independent fields, each with its own accessors.
         */
        public String getLesson() {
            return lesson;
        }

        public void setLesson(String lesson) {
            this.lesson = lesson;
        }

        public String getLessonsName() {
            return lessonsName;
        }

        public void setLessonsName(String lessonsName) {
            this.lessonsName = lessonsName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The accessor names use snake_case while the field is roomName, so the JavaBeans property
         * is room_name. getClass_name and getStart_date follow the same pattern for className and
         * startDate.
         */
        public String getRoom_name() {
            return roomName;
        }

        public void setRoom_name(String roomName) {
            this.roomName = roomName;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getAppointment_status() {
            return appointment_status;
        }

        public void setAppointment_status(int appointment_status) {
            this.appointment_status = appointment_status;
        }

        public String getClass_name() {
            return className;
        }

        public void setClass_name(String className) {
            this.className = className;
        }

        public String getStart_date() {
            return startDate;
        }

        public void setStart_date(String startDate) {
            this.startDate = startDate;
        }
    }
}
