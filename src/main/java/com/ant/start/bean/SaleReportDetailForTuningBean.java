/*
 * Holds a list of TuningListBean rows, each with twelve String fields: a name and mobile, a card
 * name, a remark, an id, a date, and two sets of tuning count with start and end dates, one set
 * prefixed pre. Every value is text, so no date or count is parsed or compared here.
 */
package com.ant.start.bean;

import java.util.List;

public class SaleReportDetailForTuningBean {
    /**
     * Null until set. The setter keeps the caller's list reference rather than a copy.
     */
    private List<TuningListBean> tuningList;

    public List<TuningListBean> getTuningList() {
        return tuningList;
    }

    public void setTuningList(List<TuningListBean> tuningList) {
        this.tuningList = tuningList;
    }

    /**
     * Static, so rows can be created and filled without an outer SaleReportDetailForTuningBean.
     */
    public static class TuningListBean {
        /**
         * The pre-prefixed fields form a set separate from tuningCount, tuningStartDate and
         * tuningEndDate. No code here relates the two sets or checks that a start date comes
         * before its end date.
         */
        private String preTuningStartDate;
        private String realname;
        private String preTuningCount;
        private String preTuningEndDate;
        private String tuningCount;
        private String cardName;
        private String remark;
        private String tuningEndDate;
        private String mobile;
        /**
         * id is stored as a String like the rest, so it holds any text and starts null.
         */
        private String id;
        /**
         * date is separate from the start and end dates and is likewise plain text with no set
         * format.
         */
        private String date;
        private String tuningStartDate;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPreTuningStartDate() {
            return preTuningStartDate;
        }

        public void setPreTuningStartDate(String preTuningStartDate) {
            this.preTuningStartDate = preTuningStartDate;
        }

        public String getTuningCount() {
            return tuningCount;
        }

        public void setTuningCount(String tuningCount) {
            this.tuningCount = tuningCount;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPreTuningCount() {
            return preTuningCount;
        }

        public void setPreTuningCount(String preTuningCount) {
            this.preTuningCount = preTuningCount;
        }

        public String getTuningEndDate() {
            return tuningEndDate;
        }

        public void setTuningEndDate(String tuningEndDate) {
            this.tuningEndDate = tuningEndDate;
        }

        public String getPreTuningEndDate() {
            return preTuningEndDate;
        }

        public void setPreTuningEndDate(String preTuningEndDate) {
            this.preTuningEndDate = preTuningEndDate;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getTuningStartDate() {
            return tuningStartDate;
        }

        public void setTuningStartDate(String tuningStartDate) {
            this.tuningStartDate = tuningStartDate;
        }
    }
}
