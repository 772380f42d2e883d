/*
 * Holds a list of channel entries that callers build themselves, since the outer list has both a
 * getter and a setter.
 */
package com.ant.start.bean;

import java.util.List;

public class PayTypeJsonBean {

    private List<ChannelJsonBean> channelJson;

    public List<ChannelJsonBean> getChannelJson() {
        return channelJson;
    }

    public void setChannelJson(List<ChannelJsonBean> channelJson) {
        this.channelJson = channelJson;
    }

    /**
     * ChannelJsonBean has setters but no getters, so its four values can be read back only by
     * reflection or serialization, not by ordinary calls.
     */
    public static class ChannelJsonBean {

        private String amount;
        private String dictValue;
        private String imgUrl;
        private String orderNo;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
