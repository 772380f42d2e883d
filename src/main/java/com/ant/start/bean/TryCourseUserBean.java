/*
 * Holds a list of user entries and a count, both read-only. tryCourseCount is a String set apart
 * from the list, not derived from userList.size(), so a list of 3 entries can come with any count
 * text.
 */
package com.ant.start.bean;

import java.util.List;

public class TryCourseUserBean {

    private List<UserListBean> userList;
    private String tryCourseCount;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public String getTryCourseCount() {
        return tryCourseCount;
    }

    /**
     * Has the same realname and yn shape as StudentAggregateBean.JurisdictionBean, but without
     * adminId and without a setter for yn.
     */
    public static class ConsultantListBean {

        private String realname;
        private boolean yn;

        public String getRealname() {
            return realname;
        }

        public boolean isYn() {
            return yn;
        }
    }

    /**
     * Every field is a string, including age and lesson.
     */
    public static class UserListBean {

        private String uid;
        private String realname;
        private String phone;
        private String sex;
        private String age;
        private String className;
        private String periodName;
        private String lesson;

        public String getUid() {
            return uid;
        }

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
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
    }
}
