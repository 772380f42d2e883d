/*
 * Holds a list of user entries, each with a user id, real name, phone and a yn flag. Of all the
 * fields, only yn can be changed through these methods.
 */
package com.ant.start.bean;

import java.util.List;

public class UserQHBean {

    /**
     * The class never assigns this list, so it stays null unless it is filled from outside.
     */
    private List<SubListBean> subList;

    public List<SubListBean> getSubList() {
        return subList;
    }

    public static class SubListBean {

        private boolean yn;
        private String userId;
        private String realname;
        private String phone;

        public boolean isYn() {
            return yn;
        }

        public void setYn(boolean yn) {
            this.yn = yn;
        }

        public String getUserId() {
            return userId;
        }

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
