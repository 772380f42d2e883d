/*
 * Holds a list of stores, each just an id and a name, read through getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class ChoreStoreBean {

    private List<StoreListBean> storeList;

    public List<StoreListBean> getStoreList() {
        return storeList;
    }

    public static class StoreListBean {

        private String storeId;
        private String storeName;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
