/*
 * Holds a teacher list where each entry carries ids, display fields, counts and a follow flag.
 * Only the follow flag has a setter, so a row's follow state can change without rebuilding the
 * list.
 */
package com.ant.start.bean;

import java.util.List;

public class AllTeacher2ListBean {

    private List<TeacherListBean> teacherList;

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public static class TeacherListBean {

        private String teacherId;
        private String userId;
        /**
         * Changed through setIsAttention, so a follow or unfollow can be shown at once on the held
         * entry.
         */
        private boolean isAttention;
        private String category;
        private String imgUrl;
        private String nickName;
        private String attestation;
        private int fans;
        /**
         * Kept as a String while fans is an int, so the two counts need different handling when
         * shown or compared.
         */
        private String works;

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

        public String getCategory() {
            return category;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAttestation() {
            return attestation;
        }

        public int getFans() {
            return fans;
        }

        public String getWorks() {
            return works;
        }
    }
}
