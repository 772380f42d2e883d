/*
 * Read-only response listing follow-up history entries. Each entry names a user (id, nickname,
 * phone, image URL), the follow time and next time, the content, a status name and a counselor
 * name.
 */
package com.ant.start.bean;

import java.util.List;

public class QueryFollowByAdminBean {

    private List<HistoryListBean> historyList;

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    public static class HistoryListBean {

        private String userId;
        private String nickname;
        private String phone;
        /**
         * followTime and nextTime are plain strings, so comparing or sorting them needs parsing in
         * whatever format the data uses.
         */
        private String followTime;
        private String nextTime;
        private String content;
        private String statusName;
        private String counselorName;
        private String imgUrl;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getFollowTime() {
            return followTime;
        }

        public String getNextTime() {
            return nextTime;
        }

        public String getContent() {
            return content;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getCounselorName() {
            return counselorName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
