/*
 * Holds one user's profile as a single UserMapBean, which gathers contact details, profile text,
 * images, counts and a label list. Some figures are ints (attentionNum, countVideo, fansClub) and
 * read 0 when unset. Others (danceAge, teachAge, favoriteNum) are Strings and read null when
 * unset, so code formatting them must handle both kinds of empty value.
 */
package com.ant.start.bean;

import java.util.List;

public class MyFragment2Bean {

    private UserMapBean userMap;

    public UserMapBean getUserMap() {
        return userMap;
    }

    public void setUserMap(UserMapBean userMap) {
        this.userMap = userMap;
    }

    /**
     * Unlike JsonUserIndex3Bean.UserMapBean, id, danceAge and teachAge are Strings here, so values
     * moved between the two types need conversion.
     */
    public static class UserMapBean {
        private String attestation;
        private String address;
        private int attentionNum;
        private String gender;

        //        舞龄
        private String danceAge;
        //        作品数量
        private int countVideo;
        private String nickname;
        //        荣耀
        private String honor;
        /**
         * imgUrl1 and imgUrl are two separate image fields, and neither accessor falls back to the
         * other when one is null.
         */
        private String imgUrl1;
        /**
         * Named fansClub here, where the other profile bean uses fansClubNum, so each name forms
         * its own bean property.
         */
        private int fansClub;
        //        教龄
        private String teachAge;
        /**
         * A count held as a String, so sorting or adding these values needs parsing first.
         */
        private String favoriteNum;
        private String imgUrl;
        /**
         * uid and id are separate Strings with their own accessors; nothing here keeps them in
         * step.
         */
        private String uid;
        private String personalSignature;
        private String phone;
        private String id;
        //        舞种列表
        private String danceTypeList;

        //        风采
        private List<UserLabelListBean> userLabelList;


        public int getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getDanceAge() {
            return danceAge;
        }

        public void setDanceAge(String danceAge) {
            this.danceAge = danceAge;
        }

        public int getCountVideo() {
            return countVideo;
        }

        public void setCountVideo(int countVideo) {
            this.countVideo = countVideo;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public String getImgUrl1() {
            return imgUrl1;
        }

        public void setImgUrl1(String imgUrl1) {
            this.imgUrl1 = imgUrl1;
        }

        public int getFansClub() {
            return fansClub;
        }

        public void setFansClub(int fansClub) {
            this.fansClub = fansClub;
        }

        public String getTeachAge() {
            return teachAge;
        }

        public void setTeachAge(String teachAge) {
            this.teachAge = teachAge;
        }

        public String getFavoriteNum() {
            return favoriteNum;
        }

        public void setFavoriteNum(String favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPersonalSignature() {
            return personalSignature;
        }

        public void setPersonalSignature(String personalSignature) {
            this.personalSignature = personalSignature;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Held as one String; any splitting into separate dance types is left to callers.
         */
        public String getDanceTypeList() {
            return danceTypeList;
        }

        public void setDanceTypeList(String danceTypeList) {
            this.danceTypeList = danceTypeList;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing labels through
         * it changes this bean.
         */
        public List<UserLabelListBean> getUserLabelList() {
            return userLabelList;
        }

        public void setUserLabelList(List<UserLabelListBean> userLabelList) {
            this.userLabelList = userLabelList;
        }

        /**
         * Label entry with an int id (0 when unset) and a name. It has the same shape as
         * JsonUserIndex3Bean.UserLabelListBean but is a separate type, so a list of one cannot be
         * assigned to a list of the other.
         */
        public static class UserLabelListBean {
            private int id;
            private String name;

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
    }
}
