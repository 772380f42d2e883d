/*
 * Holds a user list where each entry has user id, real name, phone, join date, market name,
 * referrer name and remark. All are strings exposed by getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonUpgradeOrReserveCBBean {

    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean {

        /**
         * userId is a string, so matching entries uses string equality, not numeric comparison;
         * "07" and "7" are different ids here.
         */
        private String userId;
        private String realname;
        private String phone;
        private String joinDate;
        private String marketName;
        private String referrerName;
        private String remark;

        public String getUserId() {
            return userId;
        }

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }

        public String getJoinDate() {
            return joinDate;
        }

        public String getMarketName() {
            return marketName;
        }

        public String getReferrerName() {
            return referrerName;
        }

        public String getRemark() {
            return remark;
        }
    }
}
