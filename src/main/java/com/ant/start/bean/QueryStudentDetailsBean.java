/*
 * Read-only response wrapping one UserInfoBean. It holds a remark, real name, user type, mobile,
 * gender, age, join date, channel and image URL. It also holds four related real names: counselor,
 * market, referrer and teacher.
 */
package com.ant.start.bean;

public class QueryStudentDetailsBean {

    private UserInfoBean userInfo;

    /**
     * Null until populated, and each UserInfoBean getter also returns null for an absent field, so
     * check both levels before display.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {

        private String remark;
        private String realname;
        /**
         * userType is an opaque string, and this class defines no set of values for it.
         */
        private String userType;
        private String mobile;
        private String counselorRealname;
        private String marketRealname;
        private String gender;
        private String age;
        /**
         * joinDate stays as unparsed text.
         */
        private String joinDate;
        private String channelName;
        private String referrerRealname;
        private String teacherRealname;
        private String imgUrl;

        public String getRemark() {
            return remark;
        }

        public String getRealname() {
            return realname;
        }

        public String getUserType() {
            return userType;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCounselorRealname() {
            return counselorRealname;
        }

        public String getMarketRealname() {
            return marketRealname;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getJoinDate() {
            return joinDate;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getReferrerRealname() {
            return referrerRealname;
        }

        public String getTeacherRealname() {
            return teacherRealname;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
