/*
 * Read-only holder for a store index response. It holds a list of store entries and a list of
 * carousel entries, each a nested static class. No constructor or setter exists in the file, so
 * every field keeps its Java default (null for strings and lists, false for the boolean) unless
 * something outside this code fills it. Callers reading either list should be ready for null.
 */
package com.ant.start.bean;

import java.util.List;

public class StoreIndexBean {

    private List<StoreListBean> storeList;
    private List<VideoCarouselListBean> videoCarouselList;

    public List<StoreListBean> getStoreList() {
        return storeList;
    }

    public List<VideoCarouselListBean> getVideoCarouselList() {
        return videoCarouselList;
    }

    /**
     * One store row. Distance and storeCount are strings, so any numeric use needs parsing by the
     * caller.
     */
    public static class StoreListBean {

        private String storeId;
        private String storeName;
        /**
         * belong is a primitive, so it reads false, not null, when never set.
         */
        private boolean belong;
        private String imgUrl;
        private String distance;
        private String detailedAddress;
        private String storeCount;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public boolean isBelong() {
            return belong;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDistance() {
            return distance;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getStoreCount() {
            return storeCount;
        }
    }

    /**
     * Has the same four fields as SyBean.BannerListBean but is a separate type.
     */
    public static class VideoCarouselListBean {

        private String imgUrl;
        private String status;
        private String videoLessonId;
        private String activityId;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStatus() {
            return status;
        }

        public String getVideoLessonId() {
            return videoLessonId;
        }

        public String getActivityId() {
            return activityId;
        }
    }
}
