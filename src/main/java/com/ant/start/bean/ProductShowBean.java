/*
 * Read-only response holding a list of course summaries, each with an id, name, image URL,
 * category and level string. It has no setters.
 */
package com.ant.start.bean;

import java.util.List;

public class ProductShowBean {

    private List<CourseListBean> courseList;

    /**
     * Can return null instead of an empty list if the field was never filled, so guard before
     * iterating.
     */
    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public static class CourseListBean {

        private String id;
        private String name;
        private String imgUrl;
        private String categoryName;
        private String levelStr;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getLevelStr() {
            return levelStr;
        }
    }
}
