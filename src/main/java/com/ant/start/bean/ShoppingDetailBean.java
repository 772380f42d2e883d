/*
 * Wraps a single detail object describing one item: image, name, inventory, sort, price, type and
 * type name, all read-only Strings.
 */
package com.ant.start.bean;

public class ShoppingDetailBean {

    /**
     * Null until filled; getDetail returns it as is.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String imgUrl;
        private String name;
        /**
         * inventory, sort and price are text, so any stock check or ordering needs parsing first.
         */
        private String inventory;
        private String sort;
        private String price;
        private String typeName;
        private String type;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getInventory() {
            return inventory;
        }

        public String getSort() {
            return sort;
        }

        public String getPrice() {
            return price;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getType() {
            return type;
        }
    }
}
