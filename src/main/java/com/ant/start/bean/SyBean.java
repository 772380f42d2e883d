/*
 * Holds four independent lists: teaching videos, hot videos, teachers and banners. None are set
 * here, so each getter returns null until filled elsewhere. Callers should check each list
 * separately, since one can be present while another is not. Of all the nested fields, only the
 * teacher entry's isAttention flag has a setter, which lets a caller update that flag on one
 * element in place; every other value is read-only.
 */
package com.ant.start.bean;

import java.util.List;

public class SyBean {

    private List<TeachVideoListBean> teachVideoList;
    private List<HotVideoListBean> hotVideoList;
    private List<TeacherListBean> teacherList;
    private List<BannerListBean> bannerList;

    public List<TeachVideoListBean> getTeachVideoList() {
        return teachVideoList;
    }

    public List<HotVideoListBean> getHotVideoList() {
        return hotVideoList;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    /**
     * Has the same fields as StoreIndexBean.VideoCarouselListBean. status, videoLessonId and
     * activityId are all strings, and the class does not tie any status value to which id is
     * filled.
     */
    public static class BannerListBean {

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

    /**
     * A hot video entry with two image URLs, imgUrl and imgUrl1. viewCount is an int and reads 0
     * when never set.
     */
    public static class HotVideoListBean {

        private String videoUrl;
        private String name;
        private String publisherType;
        private String id;
        private String imgUrl;
        private String imgUrl1;
        private String categoryName;
        private int viewCount;
        private String teacherName;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getName() {
            return name;
        }

        public String getPublisherType() {
            return publisherType;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl1() {
            return imgUrl1;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getViewCount() {
            return viewCount;
        }

        public String getTeacherName() {
            return teacherName;
        }
    }

    /**
     * The smallest video entry, holding only a URL, a name and an id.
     */
    public static class TeachVideoListBean {

        private String videoUrl;
        private String name;
        private String id;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class TeacherListBean {

        /**
         * The getter and setter are isIsAttention and setIsAttention because the field itself is
         * named isAttention.
         */
        private boolean isAttention;
        /**
         * userId and id are separate strings, and code here does not relate one to the other.
         */
        private String userId;
        private String id;
        private String imgUrl;
        private String nickname;
        private String categoryName;

        public boolean isIsAttention() {
            return isAttention;
        }

        /**
         * Changes only this object, and nothing here reports the change elsewhere.
         */
        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
        }

        public String getUserId() {
            return userId;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
