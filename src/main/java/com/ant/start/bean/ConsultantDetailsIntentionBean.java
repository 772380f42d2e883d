/*
 * Pairs an overall intentionCount with a list of IntentionListBean entries, each holding a join
 * date, channel name, counselor id and realname as Strings. intentionCount is stored on its own
 * and not computed from the list, so it need not equal intentionList.size().
 */
package com.ant.start.bean;

import java.util.List;

public class ConsultantDetailsIntentionBean {


    private String intentionCount;
    private List<IntentionListBean> intentionList;

    public String getIntentionCount() {
        return intentionCount;
    }

    public void setIntentionCount(String intentionCount) {
        this.intentionCount = intentionCount;
    }

    public List<IntentionListBean> getIntentionList() {
        return intentionList;
    }

    public void setIntentionList(List<IntentionListBean> intentionList) {
        this.intentionList = intentionList;
    }

    public static class IntentionListBean {

        private String joinDate;
        private String channelName;
        /**
         * Uses an underscore name with matching accessors getCounselor_id and setCounselor_id, so
         * its bean property name is counselor_id rather than counselorId.
         */
        private String counselor_id;
        private String realname;

        public String getJoinDate() {
            return joinDate;
        }

        public void setJoinDate(String joinDate) {
            this.joinDate = joinDate;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getCounselor_id() {
            return counselor_id;
        }

        public void setCounselor_id(String counselor_id) {
            this.counselor_id = counselor_id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
