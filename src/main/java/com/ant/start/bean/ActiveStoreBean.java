/*
 * Holds a list of stores, each with an id, phone, name and a boolean yn. Every store field has a
 * setter, so entries can be changed after they are built. The outer list can only be read.
 */
package com.ant.start.bean;

import java.util.List;

public class ActiveStoreBean {

    /**
     * Stays null if nothing assigns it, because the class has no setter or initialiser for it.
     */
    private List<StoreListBean> storeList;

    public List<StoreListBean> getStoreList() {
        return storeList;
    }

    public static class StoreListBean {

        private String id;
        private String phone;
        private String storeName;
        /**
         * An unset value reads as false, the Java default, until setYn changes it.
         */
        private boolean yn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public boolean isYn() {
            return yn;
        }

        public void setYn(boolean yn) {
            this.yn = yn;
        }
    }
}
