package com.ant.start.bean;

import java.util.List;

public class FanBean {

    private List<FansListBean> fansList;

    public List<FansListBean> getFansList() {
        return fansList;
    }

    public static class FansListBean {

        private boolean isAttention;
        private String id;
        private String teacherId;

        public boolean isIsAttention() {
            return isAttention;
        }

        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
        }

        public String getId() {
            return id;
        }

        public String getTeacherId() {
            return teacherId;
        }
    }
}
