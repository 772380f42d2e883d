/*
 * Holds a list of users with id, name, phone, counselor and a yn flag; only the flag can be
 * changed in place.
 */
package com.ant.start.bean;

import java.util.List;

public class SignOkUserBean {

    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean {

        private String id;
        /**
         * Reads as false when not filled; setYn lets a caller flip it per entry without touching
         * the other fields.
         */
        private boolean yn;
        private String name;
        private String phone;
        private String counselor;

        public String getId() {
            return id;
        }

        public boolean isYn() {
            return yn;
        }

        public void setYn(boolean yn) {
            this.yn = yn;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCounselor() {
            return counselor;
        }
    }
}
