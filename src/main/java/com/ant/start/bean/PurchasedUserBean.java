/*
 * Read-only response listing users, each with identity, contact, demographic and card fields.
 * Every value is a String, including age and the remaining counts and days, and neither class has
 * setters.
 */
package com.ant.start.bean;

import java.util.List;

public class PurchasedUserBean {

    private List<UserListBean> userList;

    /**
     * Null unless populated, so check it before iterating.
     */
    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean {

        private String userId;
        private String realname;
        private String phone;
        private String gender;
        private String age;
        private String status;
        private String cardName;
        private String remainCount;
        private String remainDay;

        public String getUserId() {
            return userId;
        }

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getStatus() {
            return status;
        }

        public String getCardName() {
            return cardName;
        }

        /**
         * Numeric in meaning but stored as text, so parse it with a guard for null or non-numeric
         * content before doing arithmetic.
         */
        public String getRemainCount() {
            return remainCount;
        }

        public String getRemainDay() {
            return remainDay;
        }
    }
}
