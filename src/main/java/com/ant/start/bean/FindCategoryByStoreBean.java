/*
 * Holds a list of categories, each a categoryId and name string.
 */
package com.ant.start.bean;

import java.util.List;

public class FindCategoryByStoreBean {

    private List<CategoryListBean> categoryList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    /**
     * Read-only pair; each value is null if nothing filled it.
     */
    public static class CategoryListBean {

        private String categoryId;
        private String name;

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }
    }
}
