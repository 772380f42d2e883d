/*
 * Models an intention report at two levels. The top level holds intentionCount and trialClassCount
 * plus two lists: IntentionDetailListBeanX entries keyed by date, and ConIntentionDetailListBeanX
 * entries keyed by consultant. Each dated entry nests its own pair of lists:
 * IntentionDetailListBean rows with userId and realname, and ConIntentionDetailListBean rows per
 * consultant. The same shape thus repeats one level down. Counts are Strings and never summed
 * here, so the top-level totals need not agree with the lists.
 */
package com.ant.start.bean;

import java.util.List;

public class IntentionReportDetailBean {


    private String intentionCount;
    private String trialClassCount;
    /**
     * Shares its name with the field inside IntentionDetailListBeanX, but the element types
     * differ. Here it holds the dated X type, and there it holds the inner row type, so
     * getIntentionDetailList returns a different type depending on which object it is called on.
     */
    private List<IntentionDetailListBeanX> intentionDetailList;
    /**
     * Top-level per-consultant list. ConIntentionDetailListBeanX has the same three fields as the
     * nested ConIntentionDetailListBean but is a separate class, so values move between the two
     * only by copying field by field.
     */
    private List<ConIntentionDetailListBeanX> conIntentionDetailList;

    public String getIntentionCount() {
        return intentionCount;
    }

    public void setIntentionCount(String intentionCount) {
        this.intentionCount = intentionCount;
    }

    public String getTrialClassCount() {
        return trialClassCount;
    }

    public void setTrialClassCount(String trialClassCount) {
        this.trialClassCount = trialClassCount;
    }

    public List<IntentionDetailListBeanX> getIntentionDetailList() {
        return intentionDetailList;
    }

    public void setIntentionDetailList(List<IntentionDetailListBeanX> intentionDetailList) {
        this.intentionDetailList = intentionDetailList;
    }

    public List<ConIntentionDetailListBeanX> getConIntentionDetailList() {
        return conIntentionDetailList;
    }

    public void setConIntentionDetailList(List<ConIntentionDetailListBeanX> conIntentionDetailList) {
        this.conIntentionDetailList = conIntentionDetailList;
    }

    /**
     * One entry per date; its intentionMemCount is stored beside its own lists and is not derived
     * from them.
     */
    public static class IntentionDetailListBeanX {
        /**
         * date 日期
         * intentionMemCount 意向会员数
         * remark 日期周几
         */

        private String date;
        private String remark;
        private String intentionMemCount;
        /**
         * Both inner lists are null until set and are independent of the top-level lists of the
         * same names; filling one does not fill the other.
         */
        private List<IntentionDetailListBean> intentionDetailList;
        private List<ConIntentionDetailListBean> conIntentionDetailList;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIntentionMemCount() {
            return intentionMemCount;
        }

        public void setIntentionMemCount(String intentionMemCount) {
            this.intentionMemCount = intentionMemCount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<IntentionDetailListBean> getIntentionDetailList() {
            return intentionDetailList;
        }

        public void setIntentionDetailList(List<IntentionDetailListBean> intentionDetailList) {
            this.intentionDetailList = intentionDetailList;
        }

        public List<ConIntentionDetailListBean> getConIntentionDetailList() {
            return conIntentionDetailList;
        }

        public void setConIntentionDetailList(List<ConIntentionDetailListBean> conIntentionDetailList) {
            this.conIntentionDetailList = conIntentionDetailList;
        }

        /**
         * Declared inside IntentionDetailListBeanX, so its full name is
         * IntentionReportDetailBean.IntentionDetailListBeanX.IntentionDetailListBean; being
         * static, it can be created on its own.
         */
        public static class IntentionDetailListBean {
            /**
             * consultantRealname : 顾问名称
             * channelName : 渠道名称
             * userId : 客户id
             * realname : 客户名称
             */

            private String consultantRealname;
            private String channelName;
            /**
             * userId is the only id in this row; consultantRealname is a separate name field, and
             * no consultant id is carried here.
             */
            private String userId;
            private String realname;

            public String getConsultantRealname() {
                return consultantRealname;
            }

            public void setConsultantRealname(String consultantRealname) {
                this.consultantRealname = consultantRealname;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }
        }

        public static class ConIntentionDetailListBean {
            /**
             * consultantId : 顾问id
             * realname : 顾问
             * intentionMemCount : 意向客户数
             */

            private String consultantId;
            private String realname;
            private String intentionMemCount;

            public String getIntentionMemCount() {
                return intentionMemCount;
            }

            public void setIntentionMemCount(String intentionMemCount) {
                this.intentionMemCount = intentionMemCount;
            }

            public String getConsultantId() {
                return consultantId;
            }

            public void setConsultantId(String consultantId) {
                this.consultantId = consultantId;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }
        }
    }


    /**
     * Field-for-field twin of the nested ConIntentionDetailListBean, with identical accessors; a
     * change to one class's fields is not reflected in the other.
     */
    public static class ConIntentionDetailListBeanX {
        /**
         * consultantId : 顾问id
         * realname : 顾问
         * intentionMemCount : 意向客户数
         */

        private String consultantId;
        private String realname;
        private String intentionMemCount;

        public String getIntentionMemCount() {
            return intentionMemCount;
        }

        public void setIntentionMemCount(String intentionMemCount) {
            this.intentionMemCount = intentionMemCount;
        }

        public String getConsultantId() {
            return consultantId;
        }

        public void setConsultantId(String consultantId) {
            this.consultantId = consultantId;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
