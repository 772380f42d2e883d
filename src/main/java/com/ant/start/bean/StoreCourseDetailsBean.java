/*
 * Gathers the details of one scheduled class: the class record itself, a list of class sessions, a
 * list of sign-in records and four boolean flags. The outer class and every nested type it keeps
 * in a field implement Serializable, so the whole object can be serialized as long as the List
 * implementations it holds are serializable too. All values are read-only, and times, counts and
 * statuses are kept as Strings.
 */
package com.ant.start.bean;

import java.io.Serializable;
import java.util.List;

public class StoreCourseDetailsBean implements Serializable {

    private ScheduleClassBean scheduleClass;
    private List<ScheduleClassListBean> scheduleClassList;
    /**
     * The getters are named isIsOneself, isIsRole and isIsTeacher; JavaBeans introspection reads
     * these as the properties isOneself, isRole and isTeacher, matching the fields.
     */
    private boolean isOneself;
    /**
     * Sign-in records for the class; returned as the held list, or null if never filled.
     */
    private List<CourseSignListBean> courseSignList;
    private boolean isRole;
    private boolean isTeacher;
    /**
     * This getter uses the plain is-prefix, so the property name stays tryCourse.
     */
    private boolean tryCourse;

    public ScheduleClassBean getScheduleClass() {
        return scheduleClass;
    }

    public List<ScheduleClassListBean> getScheduleClassList() {
        return scheduleClassList;
    }

    public boolean isIsOneself() {
        return isOneself;
    }

    public List<CourseSignListBean> getCourseSignList() {
        return courseSignList;
    }

    public boolean isIsRole() {
        return isRole;
    }

    public boolean isIsTeacher() {
        return isTeacher;
    }

    public boolean isTryCourse() {
        return tryCourse;
    }

    public static class CourseSignListBean implements Serializable {

        private String imgUrl;
        private String nickName;
        private String phone;
        /**
         * signTim holds the sign time as text and signIn holds a String status; neither is parsed
         * or checked here.
         */
        private String signTim;
        private String signIn;
        private String appointmentStatus;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getSignTim() {
            return signTim;
        }

        public String getSignIn() {
            return signIn;
        }

        public String getAppointmentStatus() {
            return appointmentStatus;
        }
    }

    /**
     * Each entry repeats a subset of ScheduleClassBean's fields (date, time, class, room, lesson,
     * name), so code that uses only those getters can format either type.
     */
    public static class ScheduleClassListBean implements Serializable {

        private String startDate;
        private String startTime;
        private String className;
        private String roomName;
        private String lesson;
        private String name;

        public String getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getClassName() {
            return className;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getLesson() {
            return lesson;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Not Serializable, unlike the other nested types, so it cannot be added to the outer object's
     * fields without breaking its serialization.
     */
    public static class VideoListBean {

        private String name;
        private int viewCount;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public int getViewCount() {
            return viewCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * The main class record; it keeps the start date and the start and end times apart as Strings,
     * so building a full date-time means joining and parsing them.
     */
    public static class ScheduleClassBean implements Serializable {

        private String imgUrl;
        private String courseName;
        private String className;
        private String scheduleCount;
        private String teacherName;
        private String id;
        private String signIn;
        private String appointmentStatus;
        private String roomName;
        private String lesson;
        /**
         * signCount and scheduleCount are counts held as text; parse them before comparing or
         * adding.
         */
        private String signCount;
        private String startDate;
        private String startTime;
        private String endTime;
        private String name;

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

        public String getTeacherName() {
            return teacherName;
        }

        public String getId() {
            return id;
        }

        public String getSignIn() {
            return signIn;
        }

        public String getAppointmentStatus() {
            return appointmentStatus;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getLesson() {
            return lesson;
        }

        public String getSignCount() {
            return signCount;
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

        public String getName() {
            return name;
        }
    }
}
