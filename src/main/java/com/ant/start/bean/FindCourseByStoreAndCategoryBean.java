/*
 * Holds a list of courses, each a courseId and name string.
 */
package com.ant.start.bean;

import java.util.List;

public class FindCourseByStoreAndCategoryBean {

    private List<CategoryListBean> categoryList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    /**
     * Although it is named CategoryListBean, it carries a courseId; it is a separate type from the
     * class of the same name in FindCategoryByStoreBean.
     */
    public static class CategoryListBean {

        private String courseId;
        private String name;

        public String getCourseId() {
            return courseId;
        }

        public String getName() {
            return name;
        }
    }
}
