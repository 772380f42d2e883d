/*
 * Read-only response listing packages, each with an id, name, rate, price and a combined
 * numberAndDay string.
 */
package com.ant.start.bean;

import java.util.List;

public class QueryPurchaseSetMealBean {

    private List<PackageListBean> packageList;

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    public static class PackageListBean {

        private String packageId;
        private String packageName;
        /**
         * rate and price arrive as text, so any arithmetic on them needs parsing and a null guard.
         */
        private String rate;
        private String price;
        /**
         * One string covers both number and day; splitting it depends on a format this class does
         * not define.
         */
        private String numberAndDay;

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getRate() {
            return rate;
        }

        public String getPrice() {
            return price;
        }

        public String getNumberAndDay() {
            return numberAndDay;
        }
    }
}
