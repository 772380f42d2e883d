/*
 * The outer class has no fields and serves only to contain VideoListBean. In VideoListBean, count
 * reads as 0 and the Strings read as null when never set.
 */
package com.ant.start.bean;

public class PeopleMainBean {

    public static class VideoListBean {

        private int count;
        private String name;
        private String categoryName;
        private String imgUrl;

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
