/*
 * Wraps one userMap with a real name, birthday, market name and channel name, read through
 * getters; nothing here assigns them.
 */
package com.ant.start.bean;

public class JsonSynchronizeUserBean {

    private UserMapBean userMap;

    public UserMapBean getUserMap() {
        return userMap;
    }

    public static class UserMapBean {

        private String realname;
        /**
         * birthday is an unparsed string, so callers handle its format and null.
         */
        private String birthday;
        private String marketName;
        private String channelName;

        public String getRealname() {
            return realname;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMarketName() {
            return marketName;
        }

        public String getChannelName() {
            return channelName;
        }
    }
}
