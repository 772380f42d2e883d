/*
 * Holds a sales report in three parts: a list of consultants with their amounts, a list of
 * card-type groups each holding its own list of card details, and one monthly summary object. All
 * four nested classes are static and store only Strings, so every amount and count arrives and
 * leaves as text. Reading goes from the report to a SaleCardDetailBean and then into its
 * CardDetailListBean entries. No class here computes totals or checks that the parts agree.
 */
package com.ant.start.bean;

import java.util.List;

public class SaleReportBean {
    /**
     * Both lists and saleMonth start null, so each needs a null check before use. Setters keep the
     * references they are given.
     */
    private List<ConsultantListBean> consultantList;
    private List<SaleCardDetailBean> saleCardDetail;
    private SaleMonthBean saleMonth;

    public SaleMonthBean getSaleMonth() {
        return saleMonth;
    }

    public void setSaleMonth(SaleMonthBean saleMonth) {
        this.saleMonth = saleMonth;
    }

    public List<SaleCardDetailBean> getSaleCardDetail() {
        return saleCardDetail;
    }

    public void setSaleCardDetail(List<SaleCardDetailBean> saleCardDetail) {
        this.saleCardDetail = saleCardDetail;
    }

    public List<ConsultantListBean> getConsultantList() {
        return consultantList;
    }

    public void setConsultantList(List<ConsultantListBean> consultantList) {
        this.consultantList = consultantList;
    }

    public static class ConsultantListBean {
        private String realname;
        private String consultantId;
        /**
         * amount is text, so totalling consultants means parsing each value first.
         */
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getConsultantId() {
            return consultantId;
        }

        public void setConsultantId(String consultantId) {
            this.consultantId = consultantId;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }

    /**
     * Pairs a cardType and its display name with a nested list of CardDetailListBean entries, so
     * card figures are read two levels down from the report.
     */
    public static class SaleCardDetailBean {
        private String cardType;
        /**
         * cardTypeName starts as an empty string, unlike cardType and cardDetailList, which start
         * null. A caller that never sets it reads empty text rather than null.
         */
        private String cardTypeName = "";
        private List<CardDetailListBean> cardDetailList;

        public String getCardTypeName() {
            return cardTypeName;
        }

        public void setCardTypeName(String cardTypeName) {
            this.cardTypeName = cardTypeName;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public List<CardDetailListBean> getCardDetailList() {
            return cardDetailList;
        }

        public void setCardDetailList(List<CardDetailListBean> cardDetailList) {
            this.cardDetailList = cardDetailList;
        }

        /**
         * Static and nested inside SaleCardDetailBean, so outside code names it
         * SaleReportBean.SaleCardDetailBean.CardDetailListBean.
         */
        public static class CardDetailListBean {
            /**
             * cardAmount and cardCount are both text. No field here ties the amount to the count,
             * and any total must parse them.
             */
            private String cardAmount;
            private String cardName;
            private String cardId;
            private String cardCount;

            public String getCardAmount() {
                return cardAmount;
            }

            public void setCardAmount(String cardAmount) {
                this.cardAmount = cardAmount;
            }

            public String getCardName() {
                return cardName;
            }

            public void setCardName(String cardName) {
                this.cardName = cardName;
            }

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getCardCount() {
                return cardCount;
            }

            public void setCardCount(String cardCount) {
                this.cardCount = cardCount;
            }
        }
    }

    /**
     * One summary object, not a list. Its five figures are Strings set one at a time, so nothing
     * keeps monthSum consistent with monthPersonSum or monthChildrenSum.
     */
    public static class SaleMonthBean {
        private String monthSpecial;
        private String monthPersonSum;
        private String tuningCount;
        private String monthSum;
        private String monthChildrenSum;

        public String getMonthSpecial() {
            return monthSpecial;
        }

        public void setMonthSpecial(String monthSpecial) {
            this.monthSpecial = monthSpecial;
        }

        public String getMonthPersonSum() {
            return monthPersonSum;
        }

        public void setMonthPersonSum(String monthPersonSum) {
            this.monthPersonSum = monthPersonSum;
        }

        public String getTuningCount() {
            return tuningCount;
        }

        public void setTuningCount(String tuningCount) {
            this.tuningCount = tuningCount;
        }

        public String getMonthSum() {
            return monthSum;
        }

        public void setMonthSum(String monthSum) {
            this.monthSum = monthSum;
        }

        public String getMonthChildrenSum() {
            return monthChildrenSum;
        }

        public void setMonthChildrenSum(String monthChildrenSum) {
            this.monthChildrenSum = monthChildrenSum;
        }
    }
}
