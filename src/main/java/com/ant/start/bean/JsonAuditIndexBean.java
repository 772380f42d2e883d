/*
 * Groups audit data: top-level strings for the mobile and previous mobile, an audit date and a
 * reason, plus a list of apply rows. Every field is private with only a getter, so values come
 * from outside assignment and read null until then.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonAuditIndexBean {

    private String preMobile;
    private String auditDate;
    private String reason;
    private List<ApplyListBean> applyList;
    private String mobile;

    public String getPreMobile() {
        return preMobile;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public String getReason() {
        return reason;
    }

    public List<ApplyListBean> getApplyList() {
        return applyList;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Differs from the nested type of the same name in JsonApplyListBean: this one adds reason and
     * has no id. The two are distinct types and cannot stand in for each other.
     */
    public static class ApplyListBean {

        private String mobile;
        private String applyRealname;
        private String applyTime;
        private String auditRealname;
        private String optTime;
        private String reason;
        private String storeName;

        public String getMobile() {
            return mobile;
        }

        public String getApplyRealname() {
            return applyRealname;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getAuditRealname() {
            return auditRealname;
        }

        public String getOptTime() {
            return optTime;
        }

        public String getReason() {
            return reason;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
