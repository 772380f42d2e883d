/*
 * Holds one comment and one video entry, each in its own nested type.
 */
package com.ant.start.bean;

public class FindLessonBySignInBean {

    /**
     * Either object may be null, so check it before reading its fields.
     */
    private CommentBean comment;
    private VideoMapBean videoMap;

    public CommentBean getComment() {
        return comment;
    }

    public VideoMapBean getVideoMap() {
        return videoMap;
    }

    public static class CommentBean {

        private String imgUrl;
        private String nickname;
        private String content;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }

    public static class VideoMapBean {

        /**
         * videoUrl and imgUrl are separate strings, so one may be set without the other.
         */
        private String videoUrl;
        private String imgUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
