/*
 * Holds trial-class report data as a three-level tree. The outer object keeps a list of per-date
 * entries, and each entry carries a date, a count and its own list of per-person rows with id,
 * realname and className. Every field stays null until its setter runs. Setters keep the list
 * references they are given, so later changes to those lists show through the getters.
 */
package com.ant.start.bean;

import java.util.List;

public class IntentionReportDetailForTrialClassBean {


    private List<TrialClassDetailListBean> trialClassDetailList;

    public List<TrialClassDetailListBean> getTrialClassDetailList() {
        return trialClassDetailList;
    }

    public void setTrialClassDetailList(List<TrialClassDetailListBean> trialClassDetailList) {
        this.trialClassDetailList = trialClassDetailList;
    }

    public static class TrialClassDetailListBean {
        private String date;
        /**
         * Kept as a String rather than a number, so comparing it with the size of
         * trialClassInfoList or doing any arithmetic with it needs parsing first.
         */
        private String trialClassCount;
        private List<TrialClassInfoListBean> trialClassInfoList;


        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTrialClassCount() {
            return trialClassCount;
        }

        public void setTrialClassCount(String trialClassCount) {
            this.trialClassCount = trialClassCount;
        }

        public List<TrialClassInfoListBean> getTrialClassInfoList() {
            return trialClassInfoList;
        }

        public void setTrialClassInfoList(List<TrialClassInfoListBean> trialClassInfoList) {
            this.trialClassInfoList = trialClassInfoList;
        }

        /**
         * Innermost row type; being static and nested, it needs no enclosing instance to be
         * created.
         */
        public static class TrialClassInfoListBean {

            private String id;
            private String realname;
            private String className;


            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }
        }
    }
}
