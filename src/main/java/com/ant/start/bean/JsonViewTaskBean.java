/*
 * Wraps one videoLesson describing a single video task: nickname, period, category, name, class
 * and schedule names, date, content text, and video and image URLs. All are strings with getters
 * only, so getVideoLesson and each field read null until filled.
 */
package com.ant.start.bean;

public class JsonViewTaskBean {

    private VideoLessonBean videoLesson;

    public VideoLessonBean getVideoLesson() {
        return videoLesson;
    }

    public static class VideoLessonBean {

        private String nickName;
        private String periodName;
        private String categoryName;
        private String name;
        private String className;
        private String scheduleName;
        private String date;
        /**
         * content is free text held as given; no trimming, escaping or length limit is applied
         * here.
         */
        private String content;
        /**
         * videoUrl is not validated, so an empty or malformed value passes through unchanged.
         */
        private String videoUrl;
        private String imgUrl;

        public String getNickName() {
            return nickName;
        }

        public String getPeriodName() {
            return periodName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getName() {
            return name;
        }

        public String getClassName() {
            return className;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
