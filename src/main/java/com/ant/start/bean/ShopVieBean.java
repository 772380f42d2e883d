/*
 * Holds a list of user entries with id, image, nickname, phone, add date and user type, all
 * read-only Strings.
 */
package com.ant.start.bean;

import java.util.List;

public class ShopVieBean {

    private List<UseListBean> useList;

    public List<UseListBean> getUseList() {
        return useList;
    }

    public static class UseListBean {

        private String userId;
        private String imgUrl;
        private String nickname;
        private String phone;
        /**
         * The add date and the user type arrive as plain text; nothing here parses or validates
         * them, so the caller does any formatting or comparison.
         */
        private String addDate;
        private String userType;

        public String getUserId() {
            return userId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddDate() {
            return addDate;
        }

        public String getUserType() {
            return userType;
        }
    }
}
