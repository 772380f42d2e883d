/*
 * Holds a list of shipping addresses, each with consignee, address, cellphone, region, id and a
 * default flag read through isIs_default.
 */
package com.ant.start.bean;

import java.io.Serializable;
import java.util.List;

public class ListShippingAddressBean {

    private List<PageInfoBean> pageInfo;

    public List<PageInfoBean> getPageInfo() {
        return pageInfo;
    }

    /**
     * Declares no serialVersionUID, so Java serialization derives one from the class shape, and
     * adding or renaming fields changes it. The outer class is not Serializable.
     */
    public static class PageInfoBean implements Serializable {

        private String consignee;
        private String address;
        private String cellphone;
        private String region;
        private String id;
        private boolean is_default;

        public String getConsignee() {
            return consignee;
        }

        public String getAddress() {
            return address;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getRegion() {
            return region;
        }

        public String getId() {
            return id;
        }

        public boolean isIs_default() {
            return is_default;
        }
    }
}
