/*
 * Holds one consultant's summary beside a list of per-user rows. ConsultantMapBean carries the
 * consultant's realname, studentCount, amount totals and entryDate, and each UserListBean carries
 * one user's phone, cardName, amounts and upgradeDate. Every amount and count is a String, so
 * summing across userList or checking a sum against amountCount needs parsing first. Any field
 * left unset reads as null.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonUpgradeOrReserveBean {

    /**
     * A single object, not a list: there is one consultant summary per instance, while userList
     * may hold many rows.
     */
    private ConsultantMapBean consultantMap;
    private List<UserListBean> userList;

    public ConsultantMapBean getConsultantMap() {
        return consultantMap;
    }

    public void setConsultantMap(ConsultantMapBean consultantMap) {
        this.consultantMap = consultantMap;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    /**
     * Stores the given list reference as is, and the getter returns that same list, so edits made
     * by either side are shared.
     */
    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Static nested type, so instances can be created without a JsonUpgradeOrReserveBean and
     * passed around alone.
     */
    public static class ConsultantMapBean {

        private String realname;
        private String studentCount;
        private String amountCount;
        private String entryDate;
        private String upgradeAmount;
        private String refundAmount;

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

        public String getEntryDate() {
            return entryDate;
        }

        public void setEntryDate(String entryDate) {
            this.entryDate = entryDate;
        }

        public String getUpgradeAmount() {
            return upgradeAmount;
        }

        public void setUpgradeAmount(String upgradeAmount) {
            this.upgradeAmount = upgradeAmount;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }

    /**
     * Row type for userList; its nine String fields are each null until their setters run.
     */
    public static class UserListBean {

        private String phone;
        private String amount;
        private String upgradeDate;
        private String cardName;
        private String userId;
        private String realname;
        /**
         * subAmount and receiveAmount sit beside amount as separate Strings. Nothing here derives
         * one from another, so each must be set on its own.
         */
        private String subAmount;
        private String receiveAmount;
        private String mealCardDealId;

        public String getMealCardDealId() {
            return mealCardDealId;
        }

        public void setMealCardDealId(String mealCardDealId) {
            this.mealCardDealId = mealCardDealId;
        }

        public String getReceiveAmount() {
            return receiveAmount;
        }

        /**
         * 收取打包款，接收舞币数
         * @param receiveAmount
         */
        public void setReceiveAmount(String receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        public String getSubAmount() {
            return subAmount;
        }

        public void setSubAmount(String subAmount) {
            this.subAmount = subAmount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUpgradeDate() {
            return upgradeDate;
        }

        public void setUpgradeDate(String upgradeDate) {
            this.upgradeDate = upgradeDate;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
