/*
 * Holds one entry of a user's course package list as plain string fields. The outer class only
 * groups the nested type and keeps no state of its own.
 */
package com.ant.start.bean;

import java.io.Serializable;

public class UserPackagesBean {

    /**
     * The nested type is Serializable on its own, so an entry can go through Java serialization
     * whole. Every value is kept as text, including remainingDays, number and residueDegree, so
     * callers must parse them before doing arithmetic. Only id and packageId have setters here.
     */
    public static class UserCoursePackageListBean implements Serializable {

        private String id;
        private String packageId;
        private String packageName;
        private String startDate;
        private String endDate;
        private String category;
        private String consume;
        private String remainingDays;
        private String number;
        private String residueDegree;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getCategory() {
            return category;
        }

        public String getConsume() {
            return consume;
        }

        public String getRemainingDays() {
            return remainingDays;
        }

        public String getNumber() {
            return number;
        }

        public String getResidueDegree() {
            return residueDegree;
        }

        public String getStatus() {
            return status;
        }
    }
}
