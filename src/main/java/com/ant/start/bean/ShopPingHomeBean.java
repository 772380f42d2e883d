/*
 * Gathers a slideshow list whose entries point at shopping items by id, a list of shopping items,
 * a sign-in flag and an integral value in one object; only the integral value can be changed in
 * place.
 */
package com.ant.start.bean;

import java.util.List;

public class ShopPingHomeBean {

    private List<SlideshowListBean> slideshowList;
    private List<ShoppingListBean> shoppingList;
    private SignInBean signIn;
    private IntegralBean integral;

    public List<SlideshowListBean> getSlideshowList() {
        return slideshowList;
    }

    public List<ShoppingListBean> getShoppingList() {
        return shoppingList;
    }

    public SignInBean getSignIn() {
        return signIn;
    }

    public IntegralBean getIntegral() {
        return integral;
    }

    public static class ShoppingListBean {

        private String imgUrl;
        /**
         * price and purchases are Strings, not numbers, so they are shown as given and must be
         * parsed before any arithmetic.
         */
        private String price;
        private String name;
        private String id;
        private String purchases;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getPurchases() {
            return purchases;
        }
    }

    public static class SignInBean {

        private boolean is_signIn;

        public boolean isIs_signIn() {
            return is_signIn;
        }
    }

    public static class SlideshowListBean {

        private String imgUrl;
        /**
         * Refers to a shopping item by its id as text; nothing here checks that it matches an
         * entry in shoppingList.
         */
        private String shoppingId;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getShoppingId() {
            return shoppingId;
        }
    }

    public static class IntegralBean {

        /**
         * A double, unlike the String numbers elsewhere in this file; setIntegral replaces it
         * without any check on sign or range.
         */
        private double integral;

        public double getIntegral() {
            return integral;
        }

        public void setIntegral(double integral) {
            this.integral = integral;
        }
    }
}
