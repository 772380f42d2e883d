/*
 * Holds a list of meal cards, each a UserMealCardListBean whose fields are all Strings, days and
 * counts included. Values are stored and returned unchanged, and nothing derives one field from
 * another.
 */
package com.ant.start.bean;

import java.util.List;

public class QuerySetMealBean {

    /**
     * Starts null rather than empty, and the setter keeps the caller's list reference as it is.
     */
    private List<UserMealCardListBean> userMealCardList;

    public List<UserMealCardListBean> getUserMealCardList() {
        return userMealCardList;
    }

    public void setUserMealCardList(List<UserMealCardListBean> userMealCardList) {
        this.userMealCardList = userMealCardList;
    }

    /**
     * Static nested class, so instances exist without an outer QuerySetMealBean.
     */
    public static class UserMealCardListBean {
        private String cardName;
        private String buyDate;
        private String userMealCardId;
        private String cardType;//卡类型
        /**
         * remainDay and remainCount are text, so a reader must parse them before any arithmetic or
         * comparison with zero.
         */
        private String remainDay;
        private String remainCount;
        /**
         * cardStatus and cardStatusCn are set separately. Nothing here keeps cardStatusCn in step
         * with cardStatus, so both must be set together.
         */
        private String cardStatus;
        private String cardStatusCn;

        public String getCardStatusCn() {
            return cardStatusCn;
        }

        public void setCardStatusCn(String cardStatusCn) {
            this.cardStatusCn = cardStatusCn;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getBuyDate() {
            return buyDate;
        }

        public void setBuyDate(String buyDate) {
            this.buyDate = buyDate;
        }

        public String getUserMealCardId() {
            return userMealCardId;
        }

        public void setUserMealCardId(String userMealCardId) {
            this.userMealCardId = userMealCardId;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getRemainDay() {
            return remainDay;
        }

        public void setRemainDay(String remainDay) {
            this.remainDay = remainDay;
        }

        public String getRemainCount() {
            return remainCount;
        }

        public void setRemainCount(String remainCount) {
            this.remainCount = remainCount;
        }

        public String getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(String cardStatus) {
            this.cardStatus = cardStatus;
        }
    }
}
