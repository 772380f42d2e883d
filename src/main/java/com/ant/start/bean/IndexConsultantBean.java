/*
 * Bundles overall totals in one CountMapBean with a list of ConsultantListBean rows. Both levels
 * hold only Strings, so totals and row figures are never summed, checked or kept in step here.
 * Whatever fills countMap decides whether it matches the rows. Fields are null until set, and
 * getters return the stored references directly.
 */
package com.ant.start.bean;

import java.util.List;

public class IndexConsultantBean {

    private CountMapBean countMap;
    private List<ConsultantListBean> consultantList;

    public CountMapBean getCountMap() {
        return countMap;
    }

    public void setCountMap(CountMapBean countMap) {
        this.countMap = countMap;
    }

    public List<ConsultantListBean> getConsultantList() {
        return consultantList;
    }

    public void setConsultantList(List<ConsultantListBean> consultantList) {
        this.consultantList = consultantList;
    }

    /**
     * Has two refund fields that look alike but are distinct: refundAmountCount and
     * thisMonthRefundAmountCount each keep their own value, so setting one leaves the other
     * untouched.
     */
    public static class CountMapBean {
        private String amountCount;       //业绩总额
        private String studentCount;        //成交学员
        private String refundAmountCount;        //本月退费
        private String historyRefundAmountCount;       //历史退费
        private String upgradeAmountCount;        //升级总金额
        /**
         * Independent field with its own accessor pair; nothing copies refundAmountCount into it
         * or back.
         */
        private String thisMonthRefundAmountCount;

        public String getAmountCount() {
            return amountCount;
        }

        public void setAmountCount(String amountCount) {
            this.amountCount = amountCount;
        }

        public String getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(String studentCount) {
            this.studentCount = studentCount;
        }

        public String getRefundAmountCount() {
            return refundAmountCount;
        }

        public void setRefundAmountCount(String refundAmountCount) {
            this.refundAmountCount = refundAmountCount;
        }

        public String getHistoryRefundAmountCount() {
            return historyRefundAmountCount;
        }

        public void setHistoryRefundAmountCount(String historyRefundAmountCount) {
            this.historyRefundAmountCount = historyRefundAmountCount;
        }

        public String getUpgradeAmountCount() {
            return upgradeAmountCount;
        }

        public void setUpgradeAmountCount(String upgradeAmountCount) {
            this.upgradeAmountCount = upgradeAmountCount;
        }

        public String getThisMonthRefundAmountCount() {
            return thisMonthRefundAmountCount;
        }

        public void setThisMonthRefundAmountCount(String thisMonthRefundAmountCount) {
            this.thisMonthRefundAmountCount = thisMonthRefundAmountCount;
        }
    }

    /**
     * Each row carries an adminId, but nothing keeps adminId unique across the list, so duplicate
     * rows are kept as given.
     */
    public static class ConsultantListBean {
        private String studentCount;     //课程成交
        /**
         * Amounts are Strings, so a text comparison of "900" and "1200" puts "1200" first; parse
         * them before ranking rows by amount.
         */
        private String amountCount;   //成交金额
        private String refundAmountCount;     //退费金额
        /**
         * Stored as text with no format enforced. Comparing these strings orders them character by
         * character, which is not chronological unless the text is fixed-width and year-first.
         */
        private String entryDate;          //入职时间
        private String adminId;          //顾问Id
        private String upgradeAmountCount;           //升级总金额
        private String realname;

        public String getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(String studentCount) {
            this.studentCount = studentCount;
        }

        public String getAmountCount() {
            return amountCount;
        }

        public void setAmountCount(String amountCount) {
            this.amountCount = amountCount;
        }

        public String getRefundAmountCount() {
            return refundAmountCount;
        }

        public void setRefundAmountCount(String refundAmountCount) {
            this.refundAmountCount = refundAmountCount;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public void setEntryDate(String entryDate) {
            this.entryDate = entryDate;
        }

        public String getAdminId() {
            return adminId;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public String getUpgradeAmountCount() {
            return upgradeAmountCount;
        }

        public void setUpgradeAmountCount(String upgradeAmountCount) {
            this.upgradeAmountCount = upgradeAmountCount;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
