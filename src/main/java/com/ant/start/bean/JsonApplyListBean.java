/*
 * Holds a list of apply records, each a flat set of string fields read through getters. Nothing in
 * these classes assigns a field, so every value stays null until the object is filled from
 * outside.
 */
package com.ant.start.bean;

import java.util.List;

public class JsonApplyListBean {

    /**
     * Null rather than empty when no list has been supplied, so callers must check it before
     * iterating.
     */
    private List<ApplyListBean> applyList;

    public List<ApplyListBean> getApplyList() {
        return applyList;
    }

    public static class ApplyListBean {

        private String mobile;
        private String applyRealname;
        private String applyTime;
        private String auditRealname;
        private String optTime;
        private String storeName;
        private String id;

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

        public String getStoreName() {
            return storeName;
        }

        public String getId() {
            return id;
        }
    }
}
