/*
 * Holds one shopping item's details: its name, price and main image, a list of detail images, and
 * a default address. The address is the only part with setters, so a caller can edit it in place
 * after the object is filled, while the item and the image list stay read-only.
 */
package com.ant.start.bean;

import java.util.List;

public class ShopXQBean {

    private List<ShoppingDetailListBean> shoppingDetailList;
    private ShoppingBean shopping;
    /**
     * May be null when never filled; callers check it before reading its fields.
     */
    private DefaultAddressBean defaultAddress;

    public List<ShoppingDetailListBean> getShoppingDetailList() {
        return shoppingDetailList;
    }

    public ShoppingBean getShopping() {
        return shopping;
    }

    public DefaultAddressBean getDefaultAddress() {
        return defaultAddress;
    }

    public static class DefaultAddressBean {

        private String consignee;
        private String cellphone;
        private String region;
        private String address;
        /**
         * The address id as text; setId replaces it like the other setters, with no null or format
         * check.
         */
        private String id;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class ShoppingBean {

        private String name;
        /**
         * price and purchases are Strings, so they must be parsed before any comparison or
         * arithmetic.
         */
        private String price;
        private String purchases;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPurchases() {
            return purchases;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class ShoppingDetailListBean {

        /**
         * Each detail entry wraps just one image address.
         */
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
