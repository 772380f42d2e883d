/*
 * Carries a list of video tasks, each with lesson id, nickname, category, video name, class name
 * and schedule name as read-only strings.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonTaskAllBean {

    /**
     * Its nested VideoListBean is a separate type from the one in JsonHeraldVideoBean and has
     * different fields, even though both share the name.
     */
    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        private String lessonId;
        private String nickName;
        private String category;
        private String videoName;
        private String className;
        private String scheduleName;

        public String getLessonId() {
            return lessonId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCategory() {
            return category;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getClassName() {
            return className;
        }

        public String getScheduleName() {
            return scheduleName;
        }
    }
}
