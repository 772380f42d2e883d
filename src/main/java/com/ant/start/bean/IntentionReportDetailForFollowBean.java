/*
 * Holds follow-up details grouped by date. Each date entry carries a count and a nested list of
 * follow records.
 */
package com.ant.start.bean;

import java.util.List;

public class IntentionReportDetailForFollowBean {

    private List<FollowDetailListBean> followDetailList;

    public List<FollowDetailListBean> getFollowDetailList() {
        return followDetailList;
    }

    public static class FollowDetailListBean {

        private String date;
        /**
         * followCount is a string that is set alongside the list and not computed from
         * followInfoList.size(), so the two can disagree.
         */
        private String followCount;
        private List<FollowInfoListBean> followInfoList;

        public String getDate() {
            return date;
        }

        public String getFollowCount() {
            return followCount;
        }

        public List<FollowInfoListBean> getFollowInfoList() {
            return followInfoList;
        }

        /**
         * Each record holds two names, realname and consultantRealname, plus a remark, all
         * read-only.
         */
        public static class FollowInfoListBean {

            private String realname;
            private String consultantRealname;
            private String remark;

            public String getRealname() {
                return realname;
            }

            public String getConsultantRealname() {
                return consultantRealname;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
