/*
 * Read-only response whose adminList holds id and realname pairs. There are no setters, so values
 * come only from direct field writes.
 */
package com.ant.start.bean;

import java.util.List;

public class QueryStoreCounselorBean {

    private List<AdminListBean> adminList;

    public List<AdminListBean> getAdminList() {
        return adminList;
    }

    public static class AdminListBean {

        private String id;
        private String realname;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }
    }
}
