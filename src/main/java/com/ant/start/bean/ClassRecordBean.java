/*
 * Holds a list of class records, each a flat ListBean of Strings plus one boolean task flag. Some
 * ListBean fields are reachable through two naming styles that share storage: setClass_name and
 * setClassName both write className. startTime and startDate have only underscore-style accessors.
 */
package com.ant.start.bean;

import java.util.List;

public class ClassRecordBean {


    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String signInId;
        private String startDate;
        private String className;
        private String startTime;
        private String teacherName;
        /**
         * Primitive, so it is false rather than null when never set; exposed as isTask and
         * setTask, which under JavaBeans naming form a property called task.
         */
        private boolean isTask;
        private String imgUrl;

        public String getSignInId() {
            return signInId;
        }

        public void setSignInId(String signInId) {
            this.signInId = signInId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public boolean isTask() {
            return isTask;
        }

        public void setTask(boolean task) {
            isTask = task;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getStart_time() {
            return startTime;
        }

        public void setStart_time(String start_time) {
            this.startTime = start_time;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        /**
         * Alias of getClassName over the same field: after setClass_name("Math"), both
         * getClass_name and getClassName return "Math".
         */
        public String getClass_name() {
            return className;
        }

        public void setClass_name(String class_name) {
            this.className = class_name;
        }

        public String getStart_date() {
            return startDate;
        }

        public void setStart_date(String start_date) {
            this.startDate = start_date;
        }
    }
}
