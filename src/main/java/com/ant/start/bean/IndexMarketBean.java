/*
 * Wraps one list of MarketListBean rows, each identified by adminId and realname and carrying
 * transaction, flow and channel figures. All figures are Strings with no parsing or totals here.
 * marketList is null until setMarketList is called, so an unset list and an empty list differ: the
 * first returns null, the second an empty list.
 */
package com.ant.start.bean;

import java.util.List;

public class IndexMarketBean {


    private List<MarketListBean> marketList;

    public List<MarketListBean> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<MarketListBean> marketList) {
        this.marketList = marketList;
    }

    /**
     * transAmount and hisTransAmount are separate fields; nothing derives one from the other, so
     * each must be set on its own.
     */
    public static class MarketListBean {

        private String transCount;
        private String flowCount;
        private String transAmount;
        private String channelCount;
        private String hisTransAmount;
        private String adminId;
        private String realname;

        public String getFlowCount() {
            return flowCount;
        }

        public void setFlowCount(String flowCount) {
            this.flowCount = flowCount;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }

        public String getChannelCount() {
            return channelCount;
        }

        public void setChannelCount(String channelCount) {
            this.channelCount = channelCount;
        }

        public String getHisTransAmount() {
            return hisTransAmount;
        }

        public void setHisTransAmount(String hisTransAmount) {
            this.hisTransAmount = hisTransAmount;
        }

        public String getTransCount() {
            return transCount;
        }

        public void setTransCount(String transCount) {
            this.transCount = transCount;
        }

        public String getAdminId() {
            return adminId;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
