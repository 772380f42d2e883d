/*
 * Holds a list of member rows plus a separate count, all exposed through getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class OnlineMemberDetailsListBean {

    private List<MemberUserListBean> memberUserList;
    /**
     * onlineMemberCount is text held apart from memberUserList; nothing here ties it to the list's
     * size, so the two can differ.
     */
    private String onlineMemberCount;

    public List<MemberUserListBean> getMemberUserList() {
        return memberUserList;
    }

    public String getOnlineMemberCount() {
        return onlineMemberCount;
    }

    public static class MemberUserListBean {

        private String uid;
        private String realname;
        private String mobile;
        private String sex;
        private String age;
        /**
         * cardCount is a String, not a number, so callers parse it before comparing or summing.
         */
        private String cardCount;

        public String getUid() {
            return uid;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getCardCount() {
            return cardCount;
        }
    }
}
