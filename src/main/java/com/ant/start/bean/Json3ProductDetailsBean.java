/*
 * Holds a list of products, each with an id, category, remark, course name, image and video link
 * as strings.
 */
package com.ant.start.bean;

import java.util.List;

public class Json3ProductDetailsBean {

    /**
     * Returned as is by getProduceList and null until filled, so check it before iterating.
     */
    private List<ProduceListBean> produceList;

    public List<ProduceListBean> getProduceList() {
        return produceList;
    }

    /**
     * Has getters only, so other classes cannot change an entry once it is filled.
     */
    public static class ProduceListBean {

        private String id;
        private String category;
        private String remark;
        private String courseName;
        private String imgUrl;
        private String videoUrl;

        public String getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public String getRemark() {
            return remark;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
