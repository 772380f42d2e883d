/*
 * Holds a list of teacher rows that combine identity, follow state, counters and location text.
 * The follow flag is the only value with a setter, so it is the one field other classes can change
 * after the row is filled; all other fields are read-only.
 */
package com.ant.start.bean;

import java.util.List;

public class ExcellentTeacherBean {

    private List<TeacherListBean> teacherList;

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public static class TeacherListBean {

        private String teacherId;
        private String userId;
        /**
         * The accessors are named isIsAttention and setIsAttention, which bean-style tools map to
         * a property called isAttention rather than attention.
         */
        private boolean isAttention;
        private String imgUrl;
        private String teacherName;
        /**
         * The two counters are ints, so an unset value reads as 0, while teachAge stays a string.
         */
        private int attentionNum;
        private int fansClub;
        private String teachAge;
        private String danceTypeList;
        /**
         * coordinate and distance are separate strings; nothing in this class works out one from
         * the other.
         */
        private String coordinate;
        private String orgName;
        private String address;
        private String distance;

        public String getTeacherId() {
            return teacherId;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isIsAttention() {
            return isAttention;
        }

        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public int getFansClub() {
            return fansClub;
        }

        public String getTeachAge() {
            return teachAge;
        }

        public String getDanceTypeList() {
            return danceTypeList;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }
    }
}
