/*
 * Read-only response holding a list of user rows and a separate userCount. Each row has identity,
 * contact, age and gender, card and follow counts, a try-course status and a channel name.
 */
package com.ant.start.bean;

import java.util.List;

public class QueryByIntentionBean {

    private List<UserListBean> userList;
    /**
     * A String rather than a number, and held apart from userList; nothing in this class ties it
     * to userList.size().
     */
    private String userCount;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public String getUserCount() {
        return userCount;
    }

    public static class UserListBean {

        private String userId;
        private String realname;
        private String mobile;
        private String gender;
        private String age;
        private String cardCount;
        private String followCount;
        /**
         * Opaque status text; this class defines no set of allowed values for it.
         */
        private String tryCourseStatus;
        private String channelName;

        public String getUserId() {
            return userId;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getCardCount() {
            return cardCount;
        }

        public String getFollowCount() {
            return followCount;
        }

        public String getTryCourseStatus() {
            return tryCourseStatus;
        }

        public String getChannelName() {
            return channelName;
        }
    }
}
