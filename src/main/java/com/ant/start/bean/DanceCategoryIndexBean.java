/*
 * Holds a list of video categories, each known only by its name.
 */
package com.ant.start.bean;

import java.util.List;

public class DanceCategoryIndexBean {

    private List<VideoCategoryListBean> videoCategoryList;

    public List<VideoCategoryListBean> getVideoCategoryList() {
        return videoCategoryList;
    }

    public static class VideoCategoryListBean {

        private String name;

        public String getName() {
            return name;
        }

        /**
         * This is the only setter in the file, so a category's name is the one value other classes
         * can change after it is filled.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
