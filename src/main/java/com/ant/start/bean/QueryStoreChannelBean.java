/*
 * Read-only response listing channels, each an id and a channelName string, available through
 * getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class QueryStoreChannelBean {

    private List<ChannelListBean> channelList;

    public List<ChannelListBean> getChannelList() {
        return channelList;
    }

    public static class ChannelListBean {

        private String id;
        private String channelName;

        public String getId() {
            return id;
        }

        public String getChannelName() {
            return channelName;
        }
    }
}
