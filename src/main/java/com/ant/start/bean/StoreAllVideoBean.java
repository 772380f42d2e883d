/*
 * Has no fields of its own and only nests VideoListBean, a read-only entry with a view count, a
 * name, a category, a nickname and an image.
 */
package com.ant.start.bean;

public class StoreAllVideoBean {

    public static class VideoListBean {

        /**
         * An int view count, 0 when unset.
         */
        private int viewCount;
        private String name;
        private String categoryName;
        private String nickName;
        private String imgUrl;

        public int getViewCount() {
            return viewCount;
        }

        public String getName() {
            return name;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
