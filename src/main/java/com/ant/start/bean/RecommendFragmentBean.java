/*
 * Response holding four independent lists: teachers, videos, banners and video types. The first
 * three row types are read-only. VideoTypeListBean also has setters, so its selection flag, id and
 * name can be changed after the object is filled. Each list getter returns null if its field was
 * never set.
 */
package com.ant.start.bean;

import java.util.List;

public class RecommendFragmentBean {

    private List<TeacherListBean> teacherList;
    private List<VideoListBean> videoList;
    private List<BannerListBean> bannerList;
    private List<VideoTypeListBean> videoTypeList;

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<VideoTypeListBean> getVideoTypeList() {
        return videoTypeList;
    }

    public static class BannerListBean {

        private String imgUrl;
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

    public static class TeacherListBean {

        private String imgUrl;
        private String name;
        private String id;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class VideoListBean {

        private String videoUrl;
        private String name;
        /**
         * pay is a primitive boolean, so an absent value reads as false.
         */
        private boolean pay;
        private String id;
        /**
         * viewCount is an int, unlike the string ids, and defaults to 0.
         */
        private int viewCount;
        private String categoryName;
        private String teacherName;
        private String imgUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getName() {
            return name;
        }

        public boolean isPay() {
            return pay;
        }

        public String getId() {
            return id;
        }

        public int getViewCount() {
            return viewCount;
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
    }

    public static class VideoTypeListBean {

        /**
         * This is the only mutable flag in this response. isyNchoose and setyNchoose keep the
         * field's lower-case y prefix in their names.
         */
        private boolean yNchoose;
        /**
         * This id is an int, while the other row types in this response use String ids, so
         * comparing across them needs a conversion.
         */
        private int id;
        private String name;

        public boolean isyNchoose() {
            return yNchoose;
        }

        public void setyNchoose(boolean yNchoose) {
            this.yNchoose = yNchoose;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
