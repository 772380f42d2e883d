/*
 * Wraps a list of video entries, each holding a cover image URL, a nickname, and counts for views,
 * likes, comments, favorites and videos. Every member is a getter, so all values come in from
 * outside.
 */
package com.ant.start.bean;

import java.util.List;

public class VideoContenJSONBean {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        private String imgUrl;
        private String nickName;
        /**
         * The counts are Strings here, while VideoPlayerBean keeps an int viewCount. Callers must
         * parse them before comparing or adding.
         */
        private String viewCount;
        private String likeCount;
        private String commentCount;
        private String favoriteCount;
        private String videoCount;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getViewCount() {
            return viewCount;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getFavoriteCount() {
            return favoriteCount;
        }

        public String getVideoCount() {
            return videoCount;
        }
    }
}
