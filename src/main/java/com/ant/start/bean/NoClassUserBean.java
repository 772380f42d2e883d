/*
 * Holds a response made of two lists: conditions, each with a flag, and user rows whose fields are
 * all text. Every field except yn has only a getter and no constructor sets it, so those values
 * can be set only by reflection or by code inside these classes.
 */
package com.ant.start.bean;

import java.util.List;

public class NoClassUserBean {

    private List<ConditionListBean> conditionList;
    private List<UserListBean> userList;

    public List<ConditionListBean> getConditionList() {
        return conditionList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    /**
     * Static nested, so it can be created without an instance of NoClassUserBean.
     */
    public static class ConditionListBean {

        private String remark;
        /**
         * yn reads as false until set, and setYn is the only setter in this file.
         */
        private boolean yn;
        private String typeStr;
        private String desc;

        public String getRemark() {
            return remark;
        }

        public boolean isYn() {
            return yn;
        }

        public void setYn(boolean yn) {
            this.yn = yn;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class UserListBean {

        private String uid;
        private String mobile;
        private String realname;
        private String gender;
        /**
         * age and noClassDays are Strings, so any arithmetic on them needs parsing first and fails
         * on non-numeric text.
         */
        private String age;
        private String className;
        private String noClassDays;
        private String classPeriodName;
        private String classLessonName;
        private String classDate;

        public String getUid() {
            return uid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealname() {
            return realname;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getClassName() {
            return className;
        }

        public String getNoClassDays() {
            return noClassDays;
        }

        public String getClassPeriodName() {
            return classPeriodName;
        }

        public String getClassLessonName() {
            return classLessonName;
        }

        public String getClassDate() {
            return classDate;
        }
    }
}
