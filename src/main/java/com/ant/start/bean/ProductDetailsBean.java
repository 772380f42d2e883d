/*
 * Read-only response: an outer object wrapping one CourseManageDtoBean, which holds package name,
 * course name, level, category, introduction and image URL. Neither class has setters or a
 * constructor, so values arrive only by direct writes to the private fields.
 */
package com.ant.start.bean;

public class ProductDetailsBean {

    private CourseManageDtoBean courseManageDto;

    /**
     * Returns null until the field is populated, so callers must check it before using its
     * getters.
     */
    public CourseManageDtoBean getCourseManageDto() {
        return courseManageDto;
    }

    public static class CourseManageDtoBean {

        private String packageName;
        private String name;
        private String levelStr;
        private String categoryName;
        private String introduce;
        private String imgUrl;

        public String getPackageName() {
            return packageName;
        }

        public String getName() {
            return name;
        }

        public String getLevelStr() {
            return levelStr;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
