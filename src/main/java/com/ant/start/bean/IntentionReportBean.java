/*
 * Holds one list of IntReportListBean rows, each naming a consultant by consultantId and realname
 * and carrying counts and rates as Strings.
 */
package com.ant.start.bean;

import java.util.List;

public class IntentionReportBean {


    private List<IntReportListBean> intReportList;

    public List<IntReportListBean> getIntReportList() {
        return intReportList;
    }

    public void setIntReportList(List<IntReportListBean> intReportList) {
        this.intReportList = intReportList;
    }

    public static class IntReportListBean {
        /**
         *  realname 销售顾问姓名
         *  consultantId  销售顾问ID
         * intentionMemCount 意向会员数
         * trialClassCount 试听课人数
         * trialClassApr 试听课转化率
         * trialClassDealApr 试听课成交率
         */

        private String realname;
        private String consultantId;
        private String intentionMemCount;
        private String trialClassCount;
        /**
         * The two rate fields are stored exactly as given and are never computed from
         * trialClassCount or intentionMemCount. A row can therefore hold a rate that does not
         * match its counts, in whatever text format the setter received.
         */
        private String trialClassApr;
        private String trialClassDealApr;

        /**
         * Accessors are declared in an order unrelated to the fields, but each pair reads and
         * writes only the field of its own name.
         */
        public String getIntentionMemCount() {
            return intentionMemCount;
        }

        public void setIntentionMemCount(String intentionMemCount) {
            this.intentionMemCount = intentionMemCount;
        }

        public String getConsultantId() {
            return consultantId;
        }

        public void setConsultantId(String consultantId) {
            this.consultantId = consultantId;
        }

        public String getTrialClassApr() {
            return trialClassApr;
        }

        public void setTrialClassApr(String trialClassApr) {
            this.trialClassApr = trialClassApr;
        }

        public String getTrialClassCount() {
            return trialClassCount;
        }

        public void setTrialClassCount(String trialClassCount) {
            this.trialClassCount = trialClassCount;
        }

        public String getTrialClassDealApr() {
            return trialClassDealApr;
        }

        public void setTrialClassDealApr(String trialClassDealApr) {
            this.trialClassDealApr = trialClassDealApr;
        }
        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

    }
}
