package com.ant.start.bean;

import java.util.List;

/**
 * Describes a video player page: the current video, its publisher, the viewer's follow, like and
 * favorite flags, and a list of other videos. The outer class groups four nested types, and each
 * is read through getters only, so values arrive from outside. Any of the four top-level fields
 * stays null when it is not supplied.
 */
public class VideoPlayerBean {

    private List<VideoListBean> videoList;
    private VideoBean video;
    private PublisherBean publisher;
    private UserBean user;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public VideoBean getVideo() {
        return video;
    }

    public PublisherBean getPublisher() {
        return publisher;
    }

    public UserBean getUser() {
        return user;
    }

    public static class VideoListBean {

        private String id;
        /**
         * This viewCount is an int, but VideoBean keeps its viewCount as a String. The two need
         * conversion before they can be compared.
         */
        private int viewCount;
        private String name;
        private String categoryName;
        private String teacherName;
        private String imgUrl;
        /**
         * isPay is a primitive, so an entry without it reads as false.
         */
        private boolean isPay;
        private String price;
        private String dealPeoples;

        public String getId() {
            return id;
        }

        public int getViewCount() {
            return viewCount;
        }

        public String getName() {
            return name;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public boolean isIsPay() {
            return isPay;
        }

        public String getPrice() {
            return price;
        }

        public String getDealPeoples() {
            return dealPeoples;
        }
    }

    public static class VideoBean {

        private String name;
        private String remark;
        /**
         * Held as text, unlike the int viewCount in VideoListBean.
         */
        private String viewCount;
        private String shopId;
        private String id;
        private String videoUrl;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getViewCount() {
            return viewCount;
        }

        public String getShopId() {
            return shopId;
        }

        public String getId() {
            return id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class PublisherBean {

        private String imgUrl;
        private String name;
        /**
         * followCount is text, so changing it after a follow means parsing it first.
         */
        private String followCount;
        private String id;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getFollowCount() {
            return followCount;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * These three flags hold the current viewer's follow, like and favorite state. As primitives,
     * each reads false when it is not supplied.
     */
    public static class UserBean {

        private boolean isFollow;
        private boolean isLike;
        private boolean isFavorite;

        public boolean isIsFollow() {
            return isFollow;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public boolean isIsFavorite() {
            return isFavorite;
        }
    }
}
