/*
 * Holds a list of purchase records, each a UserMealCardDealListBean with a card name, three staff
 * names, a date, two amounts, a remark and a numeric id. The outer class only stores the list
 * reference as given, and the nested class stores each value as given with no checks.
 */
package com.ant.start.bean;

import java.util.List;

public class PurchaseRecordBean {

    /**
     * The list starts null, not empty, so a reader must handle null before iterating. The setter
     * keeps the given list reference, so later changes made through that reference show here too.
     */
    private List<UserMealCardDealListBean> userMealCardDealList;

    public List<UserMealCardDealListBean> getUserMealCardDealList() {
        return userMealCardDealList;
    }

    public void setUserMealCardDealList(List<UserMealCardDealListBean> userMealCardDealList) {
        this.userMealCardDealList = userMealCardDealList;
    }

    /**
     * Declared static, so an instance needs no outer PurchaseRecordBean and can be created on its
     * own.
     */
    public static class UserMealCardDealListBean {
        private String cardName;
        private String counselorRealname;
        private String marketRealname;
        private String dealDate;
        private String remark;
        /**
         * userMealCardDealId is the only int field, so it reads 0 when never set, while every
         * String field reads null.
         */
        private int userMealCardDealId;
        /**
         * realAmount and receiveAmount are separate Strings with no rule linking them. Any sum or
         * comparison needs each one parsed first.
         */
        private String realAmount;
        private String receiveAmount;
        private String recommendRealname;

        public String getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public String getReceiveAmount() {
            return receiveAmount;
        }

        public void setReceiveAmount(String receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        public int getUserMealCardDealId() {
            return userMealCardDealId;
        }

        public void setUserMealCardDealId(int userMealCardDealId) {
            this.userMealCardDealId = userMealCardDealId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCounselorRealname() {
            return counselorRealname;
        }

        public void setCounselorRealname(String counselorRealname) {
            this.counselorRealname = counselorRealname;
        }

        public String getMarketRealname() {
            return marketRealname;
        }

        public void setMarketRealname(String marketRealname) {
            this.marketRealname = marketRealname;
        }

        public String getDealDate() {
            return dealDate;
        }

        public void setDealDate(String dealDate) {
            this.dealDate = dealDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRecommendRealname() {
            return recommendRealname;
        }

        public void setRecommendRealname(String recommendRealname) {
            this.recommendRealname = recommendRealname;
        }
    }
}
