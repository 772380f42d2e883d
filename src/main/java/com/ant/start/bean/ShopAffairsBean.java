/*
 * Holds a home index object plus three URL strings: memberUrl, intentionUrl and teachUrl. The
 * nested HomeIndexBean carries a store name, an image URL, role text, a nickname and a shop count.
 */
package com.ant.start.bean;

public class ShopAffairsBean {

    /**
     * homeIndex starts null, so readers must check it before calling its getters. The URL strings
     * are stored as given, with no format check.
     */
    private HomeIndexBean homeIndex;
    private String memberUrl;
    private String intentionUrl;
    private String teachUrl;

    public String getMemberUrl() {
        return memberUrl;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }

    public String getIntentionUrl() {
        return intentionUrl;
    }

    public void setIntentionUrl(String intentionUrl) {
        this.intentionUrl = intentionUrl;
    }

    public HomeIndexBean getHomeIndex() {
        return homeIndex;
    }

    public void setHomeIndex(HomeIndexBean homeIndex) {
        this.homeIndex = homeIndex;
    }

    public String getTeachUrl() {
        return teachUrl;
    }

    public void setTeachUrl(String teachUrl) {
        this.teachUrl = teachUrl;
    }

    public static class HomeIndexBean {
        /**
         * The field and its accessors are spelled stroeName as written. Renaming any of them
         * changes the property name that the getter and setter pair exposes.
         */
        private String stroeName;
        private String imgUrl;
        /**
         * shopNum is an int, so it reads 0 when never set, unlike the String fields, which read
         * null.
         */
        private int shopNum;
        private String roles;
        private String nickname;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getShopNum() {
            return shopNum;
        }

        public void setShopNum(int shopNum) {
            this.shopNum = shopNum;
        }

        public String getRoles() {
            return roles;
        }

        public void setRoles(String roles) {
            this.roles = roles;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStroeName() {
            return stroeName;
        }

        public void setStroeName(String stroeName) {
            this.stroeName = stroeName;
        }
    }
}
