/*
 * Wraps a transMap that pairs a per-user list of card transactions with a totalMap of flow count,
 * transaction count and transaction amount. Callers go through getTransMap and then getUserList or
 * getTotalMap, checking each step for null, since nothing here creates them.
 */
package com.ant.start.bean;

import java.util.List;

public class MarketChannelAmountBean {

    private TransMapBean transMap;

    public TransMapBean getTransMap() {
        return transMap;
    }

    public static class TransMapBean {

        private List<UserListBean> userList;
        private TotalMapBean totalMap;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public TotalMapBean getTotalMap() {
            return totalMap;
        }

        /**
         * Has the same fields as the UserListBean in MarketHistoryChannelAmountBean, but the two
         * are distinct types, so a list of one cannot be passed where the other is expected.
         */
        public static class UserListBean {

            private String realname;
            private String channelName;
            private String dateStr;
            private String cardName;
            private String receiveAmount;
            private String amount;

            public String getRealname() {
                return realname;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getDateStr() {
                return dateStr;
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

        public static class TotalMapBean {

            /**
             * Totals are strings held as given. Nothing checks that transCount matches the size of
             * userList or that transAmount equals the sum of the amounts.
             */
            private String flowCount;
            private String transCount;
            private String transAmount;

            public String getFlowCount() {
                return flowCount;
            }

            public String getTransCount() {
                return transCount;
            }

            public String getTransAmount() {
                return transAmount;
            }
        }
    }
}
