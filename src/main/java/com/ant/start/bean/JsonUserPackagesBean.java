/*
 * Wraps one cardMap that holds a card type name and a list of cards. Each card records ids,
 * package name, status, a freeze flag, start date, countdown, category, remaining days, consume,
 * residue degree, number, buy date and store. Callers go through getCardMap and then getCardList,
 * and both can be null, since nothing here creates them.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonUserPackagesBean {

    private CardMapBean cardMap;

    public CardMapBean getCardMap() {
        return cardMap;
    }

    public static class CardMapBean {

        private List<CardListBean> cardList;
        private String cardTypeName;

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        /**
         * Shares several fields with the CardListBean in JsonMyPackageBean, but the names differ:
         * here the field is freeze with isFreeze(), there it is isFreeze with isIsFreeze(). The
         * two types are not interchangeable.
         */
        public static class CardListBean {

            private String id;
            private String packageId;
            private String packageName;
            private String status;
            private boolean freeze;
            private String startDate;
            /**
             * countDown, remainingDays, residueDegree and number are strings, so numeric checks
             * such as whether any uses remain need parsing first.
             */
            private String countDown;
            private String category;
            private String remainingDays;
            private String consume;
            private String residueDegree;
            private String number;
            private String buyDate;
            private String storeName;

            public String getId() {
                return id;
            }

            public String getPackageId() {
                return packageId;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getStatus() {
                return status;
            }

            public boolean isFreeze() {
                return freeze;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getCountDown() {
                return countDown;
            }

            public String getCategory() {
                return category;
            }

            public String getRemainingDays() {
                return remainingDays;
            }

            public String getConsume() {
                return consume;
            }

            public String getResidueDegree() {
                return residueDegree;
            }

            public String getNumber() {
                return number;
            }

            public String getBuyDate() {
                return buyDate;
            }

            public String getStoreName() {
                return storeName;
            }
        }
    }
}
