/*
 * Read-only response listing users with an avatar URL, nickname, sign date and phone, all strings.
 */
package com.ant.start.bean;

import java.util.List;

public class QueryActiveUserBean {

    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean {

        private String imgUrl;
        private String nickName;
        private String signDate;
        private String phone;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Returned as the raw text received; no date parsing or format check happens here.
         */
        public String getSignDate() {
            return signDate;
        }

        public String getPhone() {
            return phone;
        }
    }
}
