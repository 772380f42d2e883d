/*
 * Request with a channel id, a size and a store id. size is text, so a number is converted before
 * setting.
 */
package com.ant.start.bean;

public class PostFindChannelByIdBean extends PostBaseBean {

    private String channelId;
    private String size;
    private String storeId;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
