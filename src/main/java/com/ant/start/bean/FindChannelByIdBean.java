/*
 * Holds one channel's details, a list of update records and an amount summary, each in its own
 * nested type. The outer getters return the nested objects as is, so any of them may be null and
 * must be checked before their fields are read. Every nested type has getters only.
 */
package com.ant.start.bean;

import java.util.List;

public class FindChannelByIdBean {

    private ChannelBean channel;
    /**
     * Each record pairs a nickname with an upTime, a nextTime and a remark, all strings.
     */
    private List<UpdateDetailsBean> updateDetails;
    private ChannelAmountBean channelAmount;

    public ChannelBean getChannel() {
        return channel;
    }

    public List<UpdateDetailsBean> getUpdateDetails() {
        return updateDetails;
    }

    public ChannelAmountBean getChannelAmount() {
        return channelAmount;
    }

    public static class UpdateDetailsBean {

        private String nickName;
        private String nextTime;
        private String upTime;
        private String remark;

        public String getNickName() {
            return nickName;
        }

        public String getNextTime() {
            return nextTime;
        }

        public String getUpTime() {
            return upTime;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * Holds two contact slots, One and Two, each with a name, position and phone. A missing second
     * contact simply reads as null.
     */
    public static class ChannelBean {

        private String channelName;
        private String address;
        private String nameOne;
        private String positionOne;
        private String phoneOne;
        private String nameTwo;
        private String positionTwo;
        private String phoneTwo;
        private String remark;
        private String realname;

        public String getChannelName() {
            return channelName;
        }

        public String getAddress() {
            return address;
        }

        public String getNameOne() {
            return nameOne;
        }

        public String getPositionOne() {
            return positionOne;
        }

        public String getPhoneOne() {
            return phoneOne;
        }

        public String getNameTwo() {
            return nameTwo;
        }

        public String getPositionTwo() {
            return positionTwo;
        }

        public String getPhoneTwo() {
            return phoneTwo;
        }

        public String getRemark() {
            return remark;
        }

        public String getRealname() {
            return realname;
        }
    }

    public static class ChannelAmountBean {

        /**
         * flowCount, flowNumber and flowPrice are strings, so any totals or sums need parsing
         * first.
         */
        private String flowCount;
        private String flowNumber;
        private String flowPrice;

        public String getFlowCount() {
            return flowCount;
        }

        public String getFlowNumber() {
            return flowNumber;
        }

        public String getFlowPrice() {
            return flowPrice;
        }
    }
}
