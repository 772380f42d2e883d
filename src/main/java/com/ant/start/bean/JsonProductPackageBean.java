/*
 * Carries a list of product packages, each with name, category, consume, number and price as
 * strings read through getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonProductPackageBean {

    private List<PackageListBean> packageList;

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    public static class PackageListBean {

        private String name;
        private String category;
        private String consume;
        private String number;
        /**
         * price is a string, so totals need parsing and must handle null when a package has no
         * price.
         */
        private String price;

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }

        public String getConsume() {
            return consume;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }
    }
}
