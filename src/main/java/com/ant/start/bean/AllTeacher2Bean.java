/*
 * Groups one teacher's page data: the profile in TeacherBean, a schedule list and a video list.
 * All values are read through getters. The only setter is setIsAttention, so the follow state is
 * the one thing a caller can change locally after the data arrives.
 */
package com.ant.start.bean;

import java.util.List;

public class AllTeacher2Bean {

    private List<TeacherVideoListBean> teacherVideoList;
    private List<TeacherScheduleList> teacherScheduleList;
    /**
     * A single profile object, unlike the two lists beside it.
     */
    private TeacherBean teacher;

    public List<TeacherVideoListBean> getTeacherVideoList() {
        return teacherVideoList;
    }

    public List<TeacherScheduleList> getTeacherScheduleList() {
        return teacherScheduleList;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public static class TeacherBean {

        private String nickName;
        private String attestation;
        private String imgUrl;
        /**
         * Fans, follow and works are ints, so missing values read as 0, not null.
         */
        private int fans;
        private int follow;
        private int works;
        private String gender;
        /**
         * Paired with setIsAttention, so the follow state can be flipped on the held object
         * without reloading the page data.
         */
        private boolean isAttention;
        private String danceAge;
        private String teachAge;
        private String category;
        /**
         * Reuses the label entry type from MyFragment2Bean, so a change to that type changes what
         * this list holds.
         */
        private List<MyFragment2Bean.UserMapBean.UserLabelListBean> label;
        private String honor;
        private String userId;
        private String id;

        public String getNickName() {
            return nickName;
        }

        public String getAttestation() {
            return attestation;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getFans() {
            return fans;
        }

        public int getFollow() {
            return follow;
        }

        public int getWorks() {
            return works;
        }

        public String getGender() {
            return gender;
        }

        public boolean isIsAttention() {
            return isAttention;
        }

        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
        }

        public String getDanceAge() {
            return danceAge;
        }

        public String getTeachAge() {
            return teachAge;
        }

        public String getCategory() {
            return category;
        }

        public List<MyFragment2Bean.UserMapBean.UserLabelListBean> getLabel() {
            return label;
        }

        public String getHonor() {
            return honor;
        }

        public String getUserId() {
            return userId;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * One schedule entry; every field, including the date and start time, is kept as a String with
     * no parsing.
     */
    public static class TeacherScheduleList {

        private String statDate;
        private String startTime;
        private String className;
        private String classRoom;
        private String name;
        private String lesson;

        public String getStatDate() {
            return statDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getClassName() {
            return className;
        }

        public String getClassRoom() {
            return classRoom;
        }

        public String getName() {
            return name;
        }

        public String getLesson() {
            return lesson;
        }
    }

    /**
     * One video entry with its play URL, cover image, lesson fields and view count.
     */
    public static class TeacherVideoListBean {

        private String videoUrl;
        private String videoName;
        private String lessonId;
        private String imgUrl;
        private String lesson;
        /**
         * The one numeric field here; it defaults to 0 when unset.
         */
        private int viewCount;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLesson() {
            return lesson;
        }

        public int getViewCount() {
            return viewCount;
        }
    }
}
