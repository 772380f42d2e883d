/*
 * Carries a list of video entries, each with lesson id, video and image URLs, name, period,
 * schedule and start date, all as strings exposed by getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonHeraldVideoBean {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        private String lessonId;
        private String videoUrl;
        private String videoName;
        private String imgUrl;
        private String periodName;
        private String scheduleName;
        /**
         * startDate stays a raw string and no parsing or format check happens here, so callers
         * convert it themselves and handle null.
         */
        private String startDate;

        public String getLessonId() {
            return lessonId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPeriodName() {
            return periodName;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public String getStartDate() {
            return startDate;
        }
    }
}
