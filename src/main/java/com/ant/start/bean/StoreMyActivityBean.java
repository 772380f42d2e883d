/*
 * Holds a list of activity entries, each with a store id, its own id and an image URL, all read
 * through getters only. With no setters, an unfilled list reads as null.
 */
package com.ant.start.bean;

import java.util.List;

public class StoreMyActivityBean {

    private List<ActivityListBean> activityList;

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public static class ActivityListBean {

        private String storeId;
        private String id;
        private String imgUrl;

        public String getStoreId() {
            return storeId;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
