/*
 * Holds a list of course applicants: for each, the nickname, class, phone, schedule name, start
 * date and time range, all as strings.
 */
package com.ant.start.bean;

import java.util.List;

public class CourseApplyBean {

    /**
     * Returned as is by getUserList, so it is null until something fills it and callers must check
     * before iterating.
     */
    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean {

        private String nickName;
        private String className;
        private String phone;
        private String scheduleName;
        /**
         * The date and both times stay unparsed strings, so any formatting or comparison is left
         * to the caller.
         */
        private String startDate;
        private String startTime;
        private String endTime;

        public String getNickName() {
            return nickName;
        }

        public String getClassName() {
            return className;
        }

        public String getPhone() {
            return phone;
        }

        public String getScheduleName() {
            return scheduleName;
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
    }
}
