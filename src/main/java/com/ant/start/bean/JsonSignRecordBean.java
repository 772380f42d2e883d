/*
 * Holds a list of sign-in users, each with image URL, nickname, phone, date, booking date, sign-in
 * and appointment status, all strings with getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonSignRecordBean {

    private List<SignUserListBean> signUserList;

    public List<SignUserListBean> getSignUserList() {
        return signUserList;
    }

    public static class SignUserListBean {

        private String imgUrl;
        private String nickName;
        private String phone;
        private String date;
        private String bookingDate;
        /**
         * signIn and appointmentStatus are strings rather than booleans, so callers compare their
         * text. Null means the value was never supplied.
         */
        private String signIn;
        private String appointmentStatus;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getDate() {
            return date;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getSignIn() {
            return signIn;
        }

        public String getAppointmentStatus() {
            return appointmentStatus;
        }
    }
}
