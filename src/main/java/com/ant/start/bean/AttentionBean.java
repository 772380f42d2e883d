/*
 * Holds the list of followed teachers, each with ids, avatar, name, follower count, video count
 * and signature, all read-only.
 */
package com.ant.start.bean;

import java.util.List;

public class AttentionBean {

    private List<AttentionListBean> attentionList;

    public List<AttentionListBean> getAttentionList() {
        return attentionList;
    }

    public static class AttentionListBean {

        private String id;
        private String teacherId;
        private String imgUrl;
        private String name;
        /**
         * An int, so a missing value reads as 0; countVideo below is a String instead.
         */
        private int attentionNumber;
        private String countVideo;
        private String signature;

        public String getId() {
            return id;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public int getAttentionNumber() {
            return attentionNumber;
        }

        public String getCountVideo() {
            return countVideo;
        }

        public String getSignature() {
            return signature;
        }
    }
}
