/*
 * Holds a list of video collections, each with two flags callers can switch and four text values
 * exposed through getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class PortfolioBean {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        /**
         * Both flags default to false and change only through their setters; nothing else in the
         * class reads or resets them.
         */
        private boolean ynChoose;
        private boolean ynXS;
        private String id;
        private String imgUrl;
        /**
         * videoCount is a String, so it needs parsing before numeric use.
         */
        private String videoCount;
        private String name;

        public boolean isYnChoose() {
            return ynChoose;
        }

        public void setYnChoose(boolean ynChoose) {
            this.ynChoose = ynChoose;
        }

        public boolean isYnXS() {
            return ynXS;
        }

        public void setYnXS(boolean ynXS) {
            this.ynXS = ynXS;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoCount() {
            return videoCount;
        }

        public String getName() {
            return name;
        }
    }
}
