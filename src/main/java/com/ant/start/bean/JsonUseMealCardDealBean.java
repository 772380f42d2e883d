/*
 * Holds a list of card payment records, each with real name, phone, pay date, card name, received
 * amount and amount as strings.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonUseMealCardDealBean {

    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {

        private String realname;
        private String phone;
        private String payDate;
        private String cardName;
        /**
         * receiveAmount and amount are separate strings and no relation between them is enforced
         * here. Summing either needs parsing and a null check.
         */
        private String receiveAmount;
        private String amount;

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }

        public String getPayDate() {
            return payDate;
        }

        public String getCardName() {
            return cardName;
        }

        public String getReceiveAmount() {
            return receiveAmount;
        }

        public String getAmount() {
            return amount;
        }
    }
}
