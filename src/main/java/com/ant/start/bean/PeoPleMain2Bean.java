/*
 * Holds a user's profile, a list of that user's works and one boolean, isAttention, which is the
 * only value with a setter. The profile nests a list of label objects, each with just a name. All
 * other values are private and have getters only, so they can be set only by reflection or by code
 * inside the classes.
 */
package com.ant.start.bean;

import java.util.List;

public class PeoPleMain2Bean {

    private UserMapBean userMap;
    private List<WorksListBean> worksList;
    /**
     * Defaults to false. Under JavaBeans naming, the getter isIsAttention and the setter
     * setIsAttention describe a property called isAttention.
     */
    private boolean isAttention;

    public UserMapBean getUserMap() {
        return userMap;
    }

    public List<WorksListBean> getWorksList() {
        return worksList;
    }

    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public static class UserMapBean {

        private String nickname;
        private String attestation;
        private String imgUrl;
        /**
         * fansClub, attentionNum and countVideo are ints and read as 0 when absent, while the
         * String fields read as null.
         */
        private int fansClub;
        private int attentionNum;
        private int countVideo;
        private String gender;
        private String danceAge;
        private String teachAge;
        /**
         * danceTypeList holds a single String, not a collection, so any splitting into parts is
         * left to the caller.
         */
        private String danceTypeList;
        private List<UserLabelListBean> userLabelList;
        private String honor;

        public String getNickname() {
            return nickname;
        }

        public String getAttestation() {
            return attestation;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getFansClub() {
            return fansClub;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public int getCountVideo() {
            return countVideo;
        }

        public String getGender() {
            return gender;
        }

        public String getDanceAge() {
            return danceAge;
        }

        public String getTeachAge() {
            return teachAge;
        }

        public String getDanceTypeList() {
            return danceTypeList;
        }

        public List<UserLabelListBean> getUserLabelList() {
            return userLabelList;
        }

        public String getHonor() {
            return honor;
        }

        /**
         * Nested two levels deep, so it is referenced as
         * PeoPleMain2Bean.UserMapBean.UserLabelListBean.
         */
        public static class UserLabelListBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class WorksListBean {

        private String id;
        private String url;
        private String name;
        private String publisherId;
        /**
         * gmtCreated is kept as text, so ordering or date arithmetic needs parsing first.
         */
        private String gmtCreated;
        /**
         * viewCount is an int and reads as 0 when never set.
         */
        private int viewCount;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getPublisherId() {
            return publisherId;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public int getViewCount() {
            return viewCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
