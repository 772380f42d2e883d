/*
 * Models a three-level tree: a package list, where each package carries a type, a type name and
 * its own list of cards. Each card holds status, dates, counts, store and coordinate as strings.
 * Reading a card means walking getPackageList and then getCardList, checking each level for null,
 * since nothing here initialises the lists.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonMyPackageBean {

    private List<PackageListBean> packageList;

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    public static class PackageListBean {

        private List<CardListBean> cardList;
        private String type;
        private String typeName;

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        /**
         * remainDay, cardDay, remainCount and cardCount are strings, so comparing remaining to
         * total needs parsing both. Compared as text, "3" sorts after "10", because the comparison
         * is character by character.
         */
        public static class CardListBean {

            private String status;
            /**
             * A primitive boolean read through isIsFreeze. An absent value reads false, so a
             * missing flag cannot be told apart from an explicit false.
             */
            private boolean isFreeze;
            private String startDate;
            private String endDate;
            private String refundDate;
            private String packageName;
            private String cardType;
            private String remainDay;
            private String cardDay;
            private String remainCount;
            private String cardCount;
            private String buyDate;
            private String storeName;
            private String cardId;
            /**
             * coordinate is an opaque string that is not parsed here.
             */
            private String coordinate;

            public String getStatus() {
                return status;
            }

            public boolean isIsFreeze() {
                return isFreeze;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getRefundDate() {
                return refundDate;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getCardType() {
                return cardType;
            }

            public String getRemainDay() {
                return remainDay;
            }

            public String getCardDay() {
                return cardDay;
            }

            public String getRemainCount() {
                return remainCount;
            }

            public String getCardCount() {
                return cardCount;
            }

            public String getBuyDate() {
                return buyDate;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getCardId() {
                return cardId;
            }

            public String getCoordinate() {
                return coordinate;
            }
        }
    }
}
