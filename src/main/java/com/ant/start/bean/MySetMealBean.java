/*
 * Holds a list of set meal entries, each with name, store, packeageType, start and end dates,
 * type, consume, residue degree, number, refund, overlay status and status. All are strings with
 * getters only. Nothing in these classes assigns a field, so any getter returns null until the
 * object is filled from outside.
 */
package com.ant.start.bean;

import java.util.List;

public class MySetMealBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String storeName;
        /**
         * The field and its getter getPackeageType both use this spelling, and renaming either
         * changes the accessor that callers use.
         */
        private String packeageType;
        private String startDate;
        private String endDate;
        private String type;
        private String consume;
        private String residueDegree;
        private String number;
        private String refund;
        private String overlayStatus;
        private String status;

        public String getName() {
            return name;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getPackeageType() {
            return packeageType;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getType() {
            return type;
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

        public String getRefund() {
            return refund;
        }

        public String getOverlayStatus() {
            return overlayStatus;
        }

        public String getStatus() {
            return status;
        }
    }
}
