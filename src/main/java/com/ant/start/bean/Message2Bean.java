/*
 * The outer class holds no fields. Only its nested MsgListBean carries message data: genre, title,
 * creation time, content and store name, all strings.
 */
package com.ant.start.bean;

public class Message2Bean {

    public static class MsgListBean {

        private String genre;
        private String title;
        /**
         * gmtCreated is an unparsed string.
         */
        private String gmtCreated;
        private String content;
        private String storeName;

        public String getGenre() {
            return genre;
        }

        public String getTitle() {
            return title;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getContent() {
            return content;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
