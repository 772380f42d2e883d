/*
 * Groups three activity lists of the same entry type, plus a banner list, in one object. Activity
 * entries carry only an id and an image, while banners add a status and a video lesson id.
 */
package com.ant.start.bean;

import java.util.List;

public class StoreActivitiesBean {

    /**
     * activityList, recommendList and newestList share ActivityListBean, so code written for one
     * of these lists works on all three.
     */
    private List<ActivityListBean> activityList;
    private List<ActivityListBean> recommendList;
    private List<ActivityListBean> newestList;
    private List<BannerListBean> bannerList;

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public List<ActivityListBean> getRecommendList() {
        return recommendList;
    }

    public List<ActivityListBean> getNewestList() {
        return newestList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public static class ActivityListBean {

        private String id;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class BannerListBean {

        private String imgUrl;
        /**
         * status is a free String; no values for it are defined here.
         */
        private String status;
        private String videoLessonId;
        private String id;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStatus() {
            return status;
        }

        public String getVideoLessonId() {
            return videoLessonId;
        }

        public String getId() {
            return id;
        }
    }
}
