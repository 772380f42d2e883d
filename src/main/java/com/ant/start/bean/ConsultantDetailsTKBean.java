/*
 * Nests refund detail data: detailsMap holds a list of refunded users and an amount-type object.
 * That object in turn holds the current refund total and a historical refund total, each wrapped
 * in its own single-field class. Every value is a read-only String, so amounts are not parsed
 * here.
 */
package com.ant.start.bean;

import java.util.List;

public class ConsultantDetailsTKBean {

    private DetailsMapBean detailsMap;

    public DetailsMapBean getDetailsMap() {
        return detailsMap;
    }

    /**
     * The one container for both the per-user list and the totals.
     */
    public static class DetailsMapBean {

        private List<UserListBean> userList;
        /**
         * Holds the two totals, each one level deeper in its own wrapper class.
         */
        private AmountTypeMapBean amountTypeMap;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public AmountTypeMapBean getAmountTypeMap() {
            return amountTypeMap;
        }

        /**
         * One refund row: the user, the meal card deal, contact details, refund date, card name,
         * and both the original and refunded amounts as text.
         */
        public static class UserListBean {

            private String userId;
            private String mealCardDealId;
            private String realname;
            private String phone;
            private String refundDate;
            private String cardName;
            private String amount;
            /**
             * Stored next to amount as separate text; the class does no arithmetic between them.
             */
            private String refundAmount;

            public String getUserId() {
                return userId;
            }

            public String getMealCardDealId() {
                return mealCardDealId;
            }

            public String getRealname() {
                return realname;
            }

            public String getPhone() {
                return phone;
            }

            public String getRefundDate() {
                return refundDate;
            }

            public String getCardName() {
                return cardName;
            }

            public String getAmount() {
                return amount;
            }

            public String getRefundAmount() {
                return refundAmount;
            }
        }

        /**
         * Two wrappers, one for the current refund total and one for the historical total.
         */
        public static class AmountTypeMapBean {

            private RefundAmountMapBean refundAmountMap;
            private RefundHisAmountMapBean refundHisAmountMap;

            public RefundAmountMapBean getRefundAmountMap() {
                return refundAmountMap;
            }

            public RefundHisAmountMapBean getRefundHisAmountMap() {
                return refundHisAmountMap;
            }

            /**
             * A single-field wrapper around the current refund total.
             */
            public static class RefundAmountMapBean {

                private String refundAmount;

                public String getRefundAmount() {
                    return refundAmount;
                }
            }

            /**
             * A single-field wrapper around the historical refund total.
             */
            public static class RefundHisAmountMapBean {

                private String refundHisAmount;

                public String getRefundHisAmount() {
                    return refundHisAmount;
                }
            }
        }
    }
}
