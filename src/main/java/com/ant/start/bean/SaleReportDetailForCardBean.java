/*
 * Read-only report with two lists. One holds card deal records, each with a type, person, card
 * name, amount, consultant and date. The other holds card types, each pairing a type with a
 * description.
 */
package com.ant.start.bean;

import java.util.List;

public class SaleReportDetailForCardBean {

    private List<CardDealRecordListBean> cardDealRecordList;
    private List<CardTypeListBean> cardTypeList;

    public List<CardDealRecordListBean> getCardDealRecordList() {
        return cardDealRecordList;
    }

    public List<CardTypeListBean> getCardTypeList() {
        return cardTypeList;
    }

    public static class CardDealRecordListBean {

        /**
         * A plain string; no link to CardTypeListBean.type is enforced in code.
         */
        private String type;
        private String realname;
        private String cardName;
        /**
         * amount is text, so money arithmetic on it needs parsing and a null guard first.
         */
        private String amount;
        private String consultantRealname;
        private String date;

        public String getType() {
            return type;
        }

        public String getRealname() {
            return realname;
        }

        public String getCardName() {
            return cardName;
        }

        public String getAmount() {
            return amount;
        }

        public String getConsultantRealname() {
            return consultantRealname;
        }

        public String getDate() {
            return date;
        }
    }

    public static class CardTypeListBean {

        private String description;
        private String type;

        public String getDescription() {
            return description;
        }

        public String getType() {
            return type;
        }
    }
}
