/*
 * Holds a list of teaching video entries, each with ids, names and two image addresses, all as
 * read-only Strings.
 */
package com.ant.start.bean;

import java.util.List;

public class ScheduleTeachingBean {

    private List<TeachingListBean> teachingList;

    /**
     * Hands back the stored list itself, not a copy, so edits by the caller change this object; it
     * is null if the field was never filled.
     */
    public List<TeachingListBean> getTeachingList() {
        return teachingList;
    }

    public static class TeachingListBean {

        private String videoId;
        private String name;
        private String imgUrl;
        /**
         * A second image address kept apart from imgUrl; nothing here chooses between the two.
         */
        private String imgUrl2;
        private String teacherName;
        private String courseName;
        private String nickname;
        private String videoCategoryName;

        public String getVideoId() {
            return videoId;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl2() {
            return imgUrl2;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getVideoCategoryName() {
            return videoCategoryName;
        }
    }
}
