/*
 * Holds a marketing staff record and its channel breakdown. MarketBean gives the person's
 * entryDate, realname and sex. ChannelListBean pairs a RiseMapBean of overall transAmount,
 * transCount and flowCount with a list of per-channel ChannelsBean rows, each carrying its
 * channelName plus current and his-prefixed counts and amounts. All figures are Strings, so totals
 * across channels or comparisons with riseMap need parsing first, and nothing here checks that the
 * rows add up to the overall figures.
 */
package com.ant.start.bean;

import java.util.List;

public class MarketDetailsChannelBean {

    private MarketBean market;

    /**
     * Named channelList but typed as a single ChannelListBean; the actual list is the channels
     * field inside it.
     */
    private ChannelListBean channelList;

    public MarketBean getMarket() {
        return market;
    }

    public void setMarket(MarketBean market) {
        this.market = market;
    }

    public ChannelListBean getChannelList() {
        return channelList;
    }

    public void setChannelList(ChannelListBean channelList) {
        this.channelList = channelList;
    }

    /**
     * Person details; sex is a free String, not an enum, so any value passes through unchanged.
     */
    public static class MarketBean {
        private String entryDate;
        private String realname;
        private String sex;

        public String getEntryDate() {
            return entryDate;
        }

        public void setEntryDate(String entryDate) {
            this.entryDate = entryDate;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }

    public static class ChannelListBean {

        /**
         * Overall figures, held as one object per ChannelListBean and kept apart from the
         * per-channel rows.
         */
        private RiseMapBean riseMap;
        /**
         * Rows stay in the order the list was filled. The class neither sorts nor deduplicates
         * them, so two rows may share a channelName.
         */
        private List<ChannelsBean> channels;

        public RiseMapBean getRiseMap() {
            return riseMap;
        }

        public void setRiseMap(RiseMapBean riseMap) {
            this.riseMap = riseMap;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        /**
         * Static and nested inside ChannelListBean, so code outside refers to it as
         * MarketDetailsChannelBean.ChannelListBean.RiseMapBean.
         */
        public static class RiseMapBean {
            private String transAmount;
            private String transCount;
            private String flowCount;

            public String getTransAmount() {
                return transAmount;
            }

            public void setTransAmount(String transAmount) {
                this.transAmount = transAmount;
            }

            public String getTransCount() {
                return transCount;
            }

            public void setTransCount(String transCount) {
                this.transCount = transCount;
            }

            public String getFlowCount() {
                return flowCount;
            }

            public void setFlowCount(String flowCount) {
                this.flowCount = flowCount;
            }
        }

        /**
         * Per-channel row holding current and his-prefixed figures side by side, with no method
         * linking one to the other.
         */
        public static class ChannelsBean {
            private String channelName;
            private String channelTrans;
            private String totalTransCount;
            private String totalHisTransCount;
            private String totalTransAmount;
            private String hisTransAmount;
            private String totalAmount;
            private String totalFlow;
            /**
             * unTransCount is stored, not derived. Nothing computes it from totalFlow and
             * totalTransCount, so a caller wanting the three to agree must set all of them.
             */
            private String unTransCount;

                /**
                 * Accessors for the later fields come first, and those for channelName,
                 * channelTrans and totalTransCount follow; the order has no effect on behaviour.
                 */
                public String getTotalHisTransCount() {
                    return totalHisTransCount;
                }

                public void setTotalHisTransCount(String totalHisTransCount) {
                    this.totalHisTransCount = totalHisTransCount;
                }

                public String getTotalTransAmount() {
                    return totalTransAmount;
                }

                public void setTotalTransAmount(String totalTransAmount) {
                    this.totalTransAmount = totalTransAmount;
                }

                public String getHisTransAmount() {
                    return hisTransAmount;
                }

                public void setHisTransAmount(String hisTransAmount) {
                    this.hisTransAmount = hisTransAmount;
                }

                public String getTotalAmount() {
                    return totalAmount;
                }

                public void setTotalAmount(String totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public String getTotalFlow() {
                    return totalFlow;
                }

                public void setTotalFlow(String totalFlow) {
                    this.totalFlow = totalFlow;
                }

                public String getUnTransCount() {
                    return unTransCount;
                }

                public void setUnTransCount(String unTransCount) {
                    this.unTransCount = unTransCount;
                }

                public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getChannelTrans() {
                return channelTrans;
            }

            public void setChannelTrans(String channelTrans) {
                this.channelTrans = channelTrans;
            }

            public String getTotalTransCount() {
                return totalTransCount;
            }

            public void setTotalTransCount(String totalTransCount) {
                this.totalTransCount = totalTransCount;

            }
        }
    }
}
