/*
 * Holds a statistics report on cards as a three-level tree: the top object keeps overall counts
 * and a list of card types, and each card type keeps a list of per-card entries with a name, a
 * count and an amount. Every value is read-only through getters. Counts and amounts are Strings,
 * so callers parse them before doing any arithmetic.
 */
package com.ant.start.bean;

import java.util.List;

public class SaleReportDetailForStatisticsBean {

    /**
     * Returned as the same list reference held here, and null when never filled, so callers check
     * it before iterating.
     */
    private List<CardTypeStatisticsListBean> cardTypeStatisticsList;
    private String cardCount;
    private String childrenCardCount;
    private String personCardCount;
    private String specialCardCount;

    public List<CardTypeStatisticsListBean> getCardTypeStatisticsList() {
        return cardTypeStatisticsList;
    }

    public String getCardCount() {
        return cardCount;
    }

    public String getChildrenCardCount() {
        return childrenCardCount;
    }

    public String getPersonCardCount() {
        return personCardCount;
    }

    public String getSpecialCardCount() {
        return specialCardCount;
    }

    public static class CardTypeStatisticsListBean {

        private String cardType;
        private List<CardStatisticsListBean> cardStatisticsList;

        public String getCardType() {
            return cardType;
        }

        public List<CardStatisticsListBean> getCardStatisticsList() {
            return cardStatisticsList;
        }

        public static class CardStatisticsListBean {

            private String cardName;
            private String cardCount;
            private String cardAmount;

            public String getCardName() {
                return cardName;
            }

            public String getCardCount() {
                return cardCount;
            }

            public String getCardAmount() {
                return cardAmount;
            }
        }
    }
}
