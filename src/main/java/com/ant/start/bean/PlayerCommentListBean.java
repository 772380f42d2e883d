/*
 * Holds a list of comments. Each comment's like flag and like count can be changed through
 * setters; all its other values have getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class PlayerCommentListBean {

    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public static class CommentListBean {

        /**
         * like and likeCount are independent fields: setLike does not touch likeCount. A caller
         * toggling a like must update both, for example setting like to true and likeCount from 4
         * to 5.
         */
        private boolean like;
        private String id;
        private int likeCount;
        private String imgUrl;
        private String name;
        private String date;
        private String content;

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public String getId() {
            return id;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }
}
