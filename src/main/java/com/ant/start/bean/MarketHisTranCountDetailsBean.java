/*
 * Wraps a transMap pairing a per-user list with a totalMap of flowCount and unTransCount. Each
 * user entry holds name, gender, phone, age, track count, a try-course flag and channel. Both
 * parts are reached through getTransMap, which returns null until filled.
 */
package com.ant.start.bean;

import java.util.List;

public class MarketHisTranCountDetailsBean {

    private TransMapBean transMap;

    public TransMapBean getTransMap() {
        return transMap;
    }

    public static class TransMapBean {

        private List<UserListBean> userList;
        private TotalMapBean totalMap;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public TotalMapBean getTotalMap() {
            return totalMap;
        }

        public static class UserListBean {

            private String realname;
            private String gender;
            private String phone;
            /**
             * age and trackCount are strings, so numeric filtering, such as keeping ages of at
             * least 18, needs parsing and a null check.
             */
            private String age;
            private String trackCount;
            /**
             * A primitive boolean read through isIsTryCourse, so JavaBeans naming gives the
             * property isTryCourse. An absent value reads false.
             */
            private boolean isTryCourse;
            private String channelName;

            public String getRealname() {
                return realname;
            }

            public String getGender() {
                return gender;
            }

            public String getPhone() {
                return phone;
            }

            public String getAge() {
                return age;
            }

            public String getTrackCount() {
                return trackCount;
            }

            public boolean isIsTryCourse() {
                return isTryCourse;
            }

            public String getChannelName() {
                return channelName;
            }
        }

        public static class TotalMapBean {

            private String flowCount;
            /**
             * unTransCount is a string held as given, and nothing here ties it to the contents of
             * userList.
             */
            private String unTransCount;

            public String getFlowCount() {
                return flowCount;
            }

            public String getUnTransCount() {
                return unTransCount;
            }
        }
    }
}
