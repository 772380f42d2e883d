/*
 * Holds a list of teacher rows, each with an id, two names and three statistics as strings.
 */
package com.ant.start.bean;

import java.util.List;

public class IndexTeacherBean {

    private List<TeacherListBean> teacherList;

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public static class TeacherListBean {

        /**
         * teacherId is kept apart from name and nickName, so either name can change without
         * changing the id.
         */
        private String teacherId;
        private String name;
        private String nickName;
        /**
         * signInCount, scheduleCount and aver are strings, so any sums or averages need parsing by
         * the caller.
         */
        private String signInCount;
        private String scheduleCount;
        private String aver;

        public String getTeacherId() {
            return teacherId;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSignInCount() {
            return signInCount;
        }

        public String getScheduleCount() {
            return scheduleCount;
        }

        public String getAver() {
            return aver;
        }
    }
}
