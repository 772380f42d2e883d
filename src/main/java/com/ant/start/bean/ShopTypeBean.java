/*
 * Holds a list of shop types, each with an id, a name and a yn flag.
 */
package com.ant.start.bean;

import java.util.List;

public class ShopTypeBean {

    private List<ShopTypeListBean> shopTypeList;

    public List<ShopTypeListBean> getShopTypeList() {
        return shopTypeList;
    }

    public static class ShopTypeListBean {

        private String id;
        /**
         * The one mutable field: setYn changes it in place, while id and name stay read-only.
         */
        private boolean yn;
        private String name;

        public String getId() {
            return id;
        }

        public boolean isYn() {
            return yn;
        }

        public void setYn(boolean yn) {
            this.yn = yn;
        }

        public String getName() {
            return name;
        }
    }
}
