/*
 * Holds a user profile view made of two flags, a UserMapBean of profile fields, a list of labels
 * and a video list. isAttention records whether the user is followed, and isTeacher whether the
 * user is a teacher. The booleans start false and the references start null until their setters
 * run. Ages, counts and ids in UserMapBean are ints that default to 0, while danceTypeList is a
 * single String rather than a list.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonUserIndex3Bean {
    /**
     * 是否关注
     */
    private boolean isAttention;
    private UserMapBean userMap;
    private List<UserLabelListBean> userLabelList;
    /**
     * The element type is a wildcard, so items can be read only as Object, and a caller needing
     * typed videos must cast each element.
     */
    private List<?> videoList;
    private boolean isTeacher;

    /**
     * Because the getter is named isIsAttention, under JavaBeans rules the boolean property is
     * called isAttention, matching the field.
     */
    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public boolean isIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public UserMapBean getUserMap() {
        return userMap;
    }

    public void setUserMap(UserMapBean userMap) {
        this.userMap = userMap;
    }

    public List<UserLabelListBean> getUserLabelList() {
        return userLabelList;
    }

    public void setUserLabelList(List<UserLabelListBean> userLabelList) {
        this.userLabelList = userLabelList;
    }

    public List<?> getVideoList() {
        return videoList;
    }

    /**
     * Accepts a list of any element type, since the parameter is List<?>, and stores the reference
     * without copying.
     */
    public void setVideoList(List<?> videoList) {
        this.videoList = videoList;
    }

    /**
     * Label entry holding an int id and a display name; id reads 0 if it was never set.
     */
    public static class UserLabelListBean {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Profile fields for the viewed user. The int fields read 0 when unset, which cannot be told
     * apart from a real zero.
     */
    public static class UserMapBean {
        //教龄
        private int teachAge;
        //授业老师的ID
        private int teacherId;
        private int id;
        private int fansClubNum;
        //舞龄
        private int danceAge;
        //昵称
        private String nickname;
        private int attentionNum;
        private String honor;
        //    舞种List
        private String danceTypeList;
        //    图片地址
        private String imgUrl;
        //性别
        private String gender;
        /**
         * Kept as a String; nothing in this class limits it to a fixed set of values.
         */
        private String attestation;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getAttestation() {
            return attestation;
        }

        public void setAttestation(String attestation) {
            this.attestation = attestation;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getDanceAge() {
            return danceAge;
        }

        public void setDanceAge(int danceAge) {
            this.danceAge = danceAge;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDanceTypeList() {
            return danceTypeList;
        }

        public void setDanceTypeList(String danceTypeList) {
            this.danceTypeList = danceTypeList;
        }

        public int getFansClubNum() {
            return fansClubNum;
        }

        public void setFansClubNum(int fansClubNum) {
            this.fansClubNum = fansClubNum;
        }

        public int getTeachAge() {
            return teachAge;
        }

        public void setTeachAge(int teachAge) {
            this.teachAge = teachAge;
        }
    }
}
