/*
 * Holds a list of per-month member counts; each OnlineMemberListBean pairs a month number with a
 * memCount.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonOnlineMemberListBean {

    private List<OnlineMemberListBean> onlineMemberList;

    public List<OnlineMemberListBean> getOnlineMemberList() {
        return onlineMemberList;
    }

    public void setOnlineMemberList(List<OnlineMemberListBean> onlineMemberList) {
        this.onlineMemberList = onlineMemberList;
    }

    public static class OnlineMemberListBean {

        /**
         * Both ints default to 0, so an entry whose setters never ran reads as month 0 with zero
         * members rather than failing.
         */
        private int memCount;
        private int month;

        public int getMemCount() {
            return memCount;
        }

        public void setMemCount(int memCount) {
            this.memCount = memCount;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }
    }
}
