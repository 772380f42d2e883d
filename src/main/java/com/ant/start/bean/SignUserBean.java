/*
 * Holds a list of users, each with a nickname, a phone and a user id, all read-only Strings.
 */
package com.ant.start.bean;

import java.util.List;

public class SignUserBean {

    private List<UserListBean> userList;

    /**
     * Returns the held list itself, or null if it was never filled.
     */
    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean {

        private String nickName;
        private String phone;
        private String userId;

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserId() {
            return userId;
        }
    }
}
