/*
 * Holds one person's detail record and a list of follow-up history entries, all read-only through
 * getters. Nothing here fills or links the two, so either may be null on its own. Dates and times
 * are kept as separate strings (followDate and followTime, startTime) rather than a date type, so
 * ordering the history requires parsing them. The list order is whatever it held when filled.
 */
package com.ant.start.bean;

import java.util.List;

public class StudentXQBean {

    private UserDetailsBean userDetails;
    private List<HistoryListBean> historyList;

    public UserDetailsBean getUserDetails() {
        return userDetails;
    }

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    /**
     * A single follow-up entry with date, time, a status label and free text, all as strings.
     */
    public static class HistoryListBean {

        private String followDate;
        private String followTime;
        private String statusName;
        private String content;

        public String getFollowDate() {
            return followDate;
        }

        public String getFollowTime() {
            return followTime;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Compare with StoresVipDetailsBean.UserBean, which shares imgUrl, userType, gender, phone and
     * counselorName but names the other fields differently.
     */
    public static class UserDetailsBean {

        private String imgUrl;
        private String userType;
        private String gender;
        private String nickname;
        private String phone;
        private String startTime;
        private String referrerName;
        private String counselorName;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUserType() {
            return userType;
        }

        public String getGender() {
            return gender;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getReferrerName() {
            return referrerName;
        }

        public String getCounselorName() {
            return counselorName;
        }
    }
}
