/*
 * Holds an expenditure string and a list of entries, each with a tracking number, image, number,
 * name, price, creation time and logistics company, all as strings.
 */
package com.ant.start.bean;

import java.util.List;

public class DuiHuanBean {

    /**
     * Kept as a string, so any arithmetic on it needs parsing by the caller first.
     */
    private String expenditure;
    private List<PageInfoBean> pageInfo;

    public String getExpenditure() {
        return expenditure;
    }

    public List<PageInfoBean> getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {

        /**
         * The tracking number and logistics company are independent strings, and nothing here
         * requires one when the other is set.
         */
        private String trackingNumber;
        private String imgUrl;
        private String number;
        private String name;
        private String price;
        private String gmtCreated;
        private String logisticsCompany;

        public String getTrackingNumber() {
            return trackingNumber;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }
    }
}
