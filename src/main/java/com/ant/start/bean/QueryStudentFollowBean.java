/*
 * Read-only response listing track entries, each with a follow type, follow date, content and next
 * follow date, all strings.
 */
package com.ant.start.bean;

import java.util.List;

public class QueryStudentFollowBean {

    private List<UserTrackListBean> userTrackList;

    public List<UserTrackListBean> getUserTrackList() {
        return userTrackList;
    }

    public static class UserTrackListBean {

        private String followType;
        /**
         * Both dates are raw text, and nothing here enforces any ordering of the list.
         */
        private String followDate;
        private String content;
        private String nextFollowDate;

        public String getFollowType() {
            return followType;
        }

        public String getFollowDate() {
            return followDate;
        }

        public String getContent() {
            return content;
        }

        public String getNextFollowDate() {
            return nextFollowDate;
        }
    }
}
