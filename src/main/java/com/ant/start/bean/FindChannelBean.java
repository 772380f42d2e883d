/*
 * Holds a channel count and a list of channels, each with an id, name and address.
 */
package com.ant.start.bean;

import java.util.List;

public class FindChannelBean {

    /**
     * The count is its own string and not derived from channelList.size(), so the two values can
     * disagree.
     */
    private String countChannel;
    private List<ChannelListBean> channelList;

    public String getCountChannel() {
        return countChannel;
    }

    public List<ChannelListBean> getChannelList() {
        return channelList;
    }

    public static class ChannelListBean {

        private String id;
        private String channelName;
        private String address;

        public String getId() {
            return id;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getAddress() {
            return address;
        }
    }
}
