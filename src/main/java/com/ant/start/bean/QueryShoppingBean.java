/*
 * Read-only response with an extra level of nesting. shoppingList wraps a list of item rows, each
 * with an id, image URL, NAME, STATUS, price, purchases and inventory.
 */
package com.ant.start.bean;

import java.util.List;

public class QueryShoppingBean {

    private ShoppingListBean shoppingList;

    /**
     * There are two nulls to guard: getShoppingList().getList() throws a NullPointerException if
     * shoppingList is null, and the inner list may itself be null.
     */
    public ShoppingListBean getShoppingList() {
        return shoppingList;
    }

    public static class ShoppingListBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String imgUrl;
            /**
             * The upper-case field names are kept as they are, and getNAME and getSTATUS follow
             * them. Renaming a field changes the name seen by anything that fills fields by name.
             */
            private String NAME;
            private String STATUS;
            private String price;
            private String purchases;
            private String inventory;

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getNAME() {
                return NAME;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public String getPrice() {
                return price;
            }

            public String getPurchases() {
                return purchases;
            }

            public String getInventory() {
                return inventory;
            }
        }
    }
}
