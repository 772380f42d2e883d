/*
 * Groups deal statistics into one PriceMapBean of totals, a list of CounselorListBean entries and
 * a list of DealStatisticsListBean rows. Every value, amounts and counts included, is a String, so
 * any arithmetic or ordering by amount needs parsing by the caller. Each field is null until its
 * setter runs. The three nested classes are static and independent; nothing links a deal row to a
 * counselor entry except that both carry a counselorName.
 */
package com.ant.start.bean;

import java.util.List;

public class CardDealStatisticsBean {


    private PriceMapBean priceMap;
    private List<CounselorListBean> counselorList;
    private List<DealStatisticsListBean> dealStatisticsList;

    public PriceMapBean getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(PriceMapBean priceMap) {
        this.priceMap = priceMap;
    }

    public List<CounselorListBean> getCounselorList() {
        return counselorList;
    }

    public void setCounselorList(List<CounselorListBean> counselorList) {
        this.counselorList = counselorList;
    }

    public List<DealStatisticsListBean> getDealStatisticsList() {
        return dealStatisticsList;
    }

    public void setDealStatisticsList(List<DealStatisticsListBean> dealStatisticsList) {
        this.dealStatisticsList = dealStatisticsList;
    }

    /**
     * Totals are held as text, so a value such as "1200.50" must be parsed, for example with
     * BigDecimal, before it is added to or compared with another amount.
     */
    public static class PriceMapBean {
        /**
         * countAmount  成交总金额
         * cardCount  成交总数
         */

        private String countAmount;  //成交总金额
        private String cardCount;   //成交总数

        public String getCountAmount() {
            return countAmount;
        }

        public void setCountAmount(String countAmount) {
            this.countAmount = countAmount;
        }

        public String getCardCount() {
            return cardCount;
        }

        public void setCardCount(String cardCount) {
            this.cardCount = cardCount;
        }
    }

    /**
     * Carries only an id and a name; the getters are declared name-first, but each pair maps
     * one-to-one onto the field of the same name.
     */
    public static class CounselorListBean {
        /**
         * counselorId  课程顾问id
         * counselorName课程顾问姓名
         */

        private String counselorId;
        private String counselorName;

        public String getCounselorName() {
            return counselorName;
        }

        public void setCounselorName(String counselorName) {
            this.counselorName = counselorName;
        }

        public String getCounselorId() {
            return counselorId;
        }

        public void setCounselorId(String counselorId) {
            this.counselorId = counselorId;
        }
    }

    /**
     * One row per deal. Its counselorName is free text and is not tied by code to counselorId in
     * CounselorListBean, so matching rows to counselors is left to the caller.
     */
    public static class DealStatisticsListBean {
        /**
         * amount 成交金额
         * counselorName 跟进顾问
         * nickName 成交学员
         * packageName 成交卡包
         */

        private String amount;
        private String counselorName;
        private String nickName;
        private String packageName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCounselorName() {
            return counselorName;
        }

        public void setCounselorName(String counselorName) {
            this.counselorName = counselorName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
