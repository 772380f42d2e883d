/*
 * Read-only response grouping three results. The first is a list of store cards (name and id), the
 * second one CardTypeListBean holding four type and count pairs, and the third a list of per-user
 * card rows. None of the classes has setters, so every value stays null, or false for the
 * primitive flag, until written directly into the fields.
 */
package com.ant.start.bean;

import java.util.List;

public class QueryByConditionBean {

    private List<StoreCardListBean> storeCardList;
    /**
     * Unlike the other two fields, this one holds a single CardTypeListBean object rather than a
     * List, despite its name.
     */
    private CardTypeListBean cardTypeList;
    private List<CardListBean> cardList;

    public List<StoreCardListBean> getStoreCardList() {
        return storeCardList;
    }

    public CardTypeListBean getCardTypeList() {
        return cardTypeList;
    }

    public List<CardListBean> getCardList() {
        return cardList;
    }

    /**
     * One row per user card, holding status, mobile, name, age and gender, the card name, and the
     * remaining count and days, all as strings.
     */
    public static class CardListBean {

        private String userId;
        private String cardStatus;
        private String mobile;
        private String realname;
        private String gender;
        private String age;
        private String cardName;
        /**
         * remainCount and remainDay are text, so parse them with a null and format guard before
         * comparing or summing.
         */
        private String remainCount;
        private String remainDay;

        public String getUserId() {
            return userId;
        }

        public String getCardStatus() {
            return cardStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealname() {
            return realname;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getCardName() {
            return cardName;
        }

        public String getRemainCount() {
            return remainCount;
        }

        public String getRemainDay() {
            return remainDay;
        }
    }

    /**
     * Pairs a counselor name with a boolean read through isYn; the primitive defaults to false
     * when never set.
     */
    public static class CounselorListBean {

        private String counselorName;
        private boolean yn;

        public String getCounselorName() {
            return counselorName;
        }

        public boolean isYn() {
            return yn;
        }
    }

    public static class StoreCardListBean {

        private String cardName;
        private String cardId;

        public String getCardName() {
            return cardName;
        }

        public String getCardId() {
            return cardId;
        }
    }

    /**
     * Holds four fixed groups (allMap, adoutMap, yongMap and otherMap). Each group is its own
     * class with the same two fields, cardType and cardCount.
     */
    public static class CardTypeListBean {

        private AllMapBean allMap;
        private AdoutMapBean adoutMap;
        private YongMapBean yongMap;
        private OtherMapBean otherMap;

        public AllMapBean getAllMap() {
            return allMap;
        }

        public AdoutMapBean getAdoutMap() {
            return adoutMap;
        }

        public YongMapBean getYongMap() {
            return yongMap;
        }

        public OtherMapBean getOtherMap() {
            return otherMap;
        }

        /**
         * cardCount is a string, so totals across the four groups need parsing first.
         */
        public static class AllMapBean {

            private String cardType;
            private String cardCount;

            public String getCardType() {
                return cardType;
            }

            public String getCardCount() {
                return cardCount;
            }
        }

        /**
         * Has the same fields as AllMapBean but is a separate type, so one cannot be assigned to
         * another without copying.
         */
        public static class AdoutMapBean {

            private String cardType;
            private String cardCount;

            public String getCardType() {
                return cardType;
            }

            public String getCardCount() {
                return cardCount;
            }
        }

        public static class YongMapBean {

            private String cardType;
            private String cardCount;

            public String getCardType() {
                return cardType;
            }

            public String getCardCount() {
                return cardCount;
            }
        }

        public static class OtherMapBean {

            private String cardType;
            private String cardCount;

            public String getCardType() {
                return cardType;
            }

            public String getCardCount() {
                return cardCount;
            }
        }
    }
}
