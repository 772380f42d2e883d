/*
 * Holds one card's summary alongside a list of adjustment rows. CardMapBean has the card's number,
 * cardName and consume value. Each TuningListBean holds preNum, lastNum, preDay, lastDay,
 * adminName, a remark and a tuningDate. All values are Strings, so a caller comparing preNum "10"
 * with lastNum "15" must parse both to get a difference of 5.
 */
package com.ant.start.bean;

import java.util.List;

public class PackageTuningBean {

    private CardMapBean cardMap;

    private List<TuningListBean> tuningList;

    public CardMapBean getCardMap() {
        return cardMap;
    }

    public void setCardMap(CardMapBean cardMap) {
        this.cardMap = cardMap;
    }

    public List<TuningListBean> getTuningList() {
        return tuningList;
    }

    public void setTuningList(List<TuningListBean> tuningList) {
        this.tuningList = tuningList;
    }

    /**
     * Summary for the card; number and consume are Strings and are never compared with each other
     * here.
     */
    public static class CardMapBean {
        private String number;
        private String cardName;
        private String consume;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getConsume() {
            return consume;
        }

        public void setConsume(String consume) {
            this.consume = consume;
        }
    }

    /**
     * One adjustment row. The list keeps the order it was filled in, and nothing here sorts it by
     * tuningDate.
     */
    public static class TuningListBean {
        private String adminName;
        /**
         * lastNum and preNum, like lastDay and preDay, are stored independently; nothing derives
         * one from the other.
         */
        private String lastNum;
        private String preNum;
        private String lastDay;
        private String remark;
        private String preDay;
        private String tuningDate;

        public String getAdminName() {
            return adminName;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public String getLastNum() {
            return lastNum;
        }

        public void setLastNum(String lastNum) {
            this.lastNum = lastNum;
        }

        public String getPreNum() {
            return preNum;
        }

        public void setPreNum(String preNum) {
            this.preNum = preNum;
        }

        public String getLastDay() {
            return lastDay;
        }

        public void setLastDay(String lastDay) {
            this.lastDay = lastDay;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPreDay() {
            return preDay;
        }

        public void setPreDay(String preDay) {
            this.preDay = preDay;
        }

        public String getTuningDate() {
            return tuningDate;
        }

        public void setTuningDate(String tuningDate) {
            this.tuningDate = tuningDate;
        }
    }
}
