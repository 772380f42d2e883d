/*
 * Holds a store's phone and a list of package entries, each readable through getters only.
 */
package com.ant.start.bean;

import java.io.Serializable;
import java.util.List;

public class PackageCardBean {

    private StoreBean store;
    private List<PackageListBean> packageList;

    public StoreBean getStore() {
        return store;
    }

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    /**
     * Only this nested class is Serializable, and its fields are all int or String, so an entry
     * can be serialized on its own. The outer bean and StoreBean cannot be serialized.
     */
    public static class PackageListBean implements Serializable {

        /**
         * price and countPackage are ints and read as 0 when never set, unlike the String fields,
         * which stay null.
         */
        private int price;
        private String category;
        private String consume;
        private String number;
        private int countPackage;
        private String name;
        private String type;
        private String packageId;

        public int getPrice() {
            return price;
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

        public int getCountPackage() {
            return countPackage;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getPackageId() {
            return packageId;
        }
    }

    public static class StoreBean {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
