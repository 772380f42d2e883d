/*
 * Models one consultant's details in two parts. detailsMap holds a CardTypeMapBean of three
 * category amounts plus a list of PackageListBean entries. consultantMap is a flat
 * ConsultantMapBean of summary figures. A category amount is reached as
 * getDetailsMap().getCardTypeMap().getPersonMap().getPersonAmount(), and each step returns null
 * until set, so readers must check every level. Every leaf value, amounts and dates included, is a
 * String that is never parsed, totalled or validated here.
 */
package com.ant.start.bean;

import java.util.List;

public class ConsultantDetailsBean {

    /**
     * Null until set; getDetailsMap returns the stored object itself, so changes made through it
     * are seen by every holder of this bean.
     */
    private DetailsMapBean detailsMap;
    private ConsultantMapBean consultantMap;

    public DetailsMapBean getDetailsMap() {
        return detailsMap;
    }

    public void setDetailsMap(DetailsMapBean detailsMap) {
        this.detailsMap = detailsMap;
    }

    public ConsultantMapBean getConsultantMap() {
        return consultantMap;
    }

    public void setConsultantMap(ConsultantMapBean consultantMap) {
        this.consultantMap = consultantMap;
    }

    /**
     * Static nested, so it can be built apart from a ConsultantDetailsBean and attached later
     * through setDetailsMap.
     */
    public static class DetailsMapBean {

        private CardTypeMapBean cardTypeMap;
        private List<PackageListBean> packageList;

        public CardTypeMapBean getCardTypeMap() {
            return cardTypeMap;
        }

        public void setCardTypeMap(CardTypeMapBean cardTypeMap) {
            this.cardTypeMap = cardTypeMap;
        }

        public List<PackageListBean> getPackageList() {
            return packageList;
        }

        public void setPackageList(List<PackageListBean> packageList) {
            this.packageList = packageList;
        }

        /**
         * Three sibling categories, each with its own amount field and a type field. The accessors
         * are declared in reverse order (special, children, person), but each pairs with the field
         * of its own name.
         */
        public static class CardTypeMapBean {

            private PersonMapBean personMap;
            private ChildrenMapBean childrenMap;
            private SpecialMapBean specialMap;

            public SpecialMapBean getSpecialMap() {
                return specialMap;
            }

            public void setSpecialMap(SpecialMapBean specialMap) {
                this.specialMap = specialMap;
            }

            public ChildrenMapBean getChildrenMap() {
                return childrenMap;
            }

            public void setChildrenMap(ChildrenMapBean childrenMap) {
                this.childrenMap = childrenMap;
            }

            public PersonMapBean getPersonMap() {
                return personMap;
            }

            public void setPersonMap(PersonMapBean personMap) {
                this.personMap = personMap;
            }

            /**
             * PersonMapBean, ChildrenMapBean and SpecialMapBean share one shape, an amount plus
             * type, but they are separate types with differently named amount getters. Code
             * handling all three must call getPersonAmount, getChildrenAmount and getSpecialAmount
             * separately.
             */
            public static class PersonMapBean {

                private String personAmount;
                /**
                 * Same field name as in ChildrenMapBean and SpecialMapBean; this code only stores
                 * it and gives it no fixed set of values.
                 */
                private String type;

                public String getPersonAmount() {
                    return personAmount;
                }

                public void setPersonAmount(String personAmount) {
                    this.personAmount = personAmount;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            public static class ChildrenMapBean {

                private String childrenAmount;
                private String type;

                public String getChildrenAmount() {
                    return childrenAmount;
                }

                public void setChildrenAmount(String childrenAmount) {
                    this.childrenAmount = childrenAmount;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            public static class SpecialMapBean {

                private String specialAmount;
                private String type;

                public String getSpecialAmount() {
                    return specialAmount;
                }

                public void setSpecialAmount(String specialAmount) {
                    this.specialAmount = specialAmount;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        /**
         * Each entry pairs a card's id and name with its amount and cardCount, all Strings. An
         * entry with amount "300" and cardCount "2" must have both parsed before any per-card
         * figure can be worked out.
         */
        public static class PackageListBean { //卡包

            private String amount;
            private String cardName;
            private String cardId;
            private String cardCount;   //成交数

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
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
     * A flat summary with no lists. upgradeAmount and entryDate sit beside the commented figures
     * and, like them, are plain Strings with no format enforced.
     */
    public static class ConsultantMapBean {
        private String amountCount;        //销售总额
        private String studentCount;        //成交数
        private String refundAmount;        //退费金额
        private String upgradeAmount;
        private String entryDate;
        private String realname;            //销售顾问

        public String getAmountCount() {
            return amountCount;
        }

        public void setAmountCount(String amountCount) {
            this.amountCount = amountCount;
        }

        public String getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(String studentCount) {
            this.studentCount = studentCount;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public void setEntryDate(String entryDate) {
            this.entryDate = entryDate;
        }

        public String getUpgradeAmount() {
            return upgradeAmount;
        }

        public void setUpgradeAmount(String upgradeAmount) {
            this.upgradeAmount = upgradeAmount;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
