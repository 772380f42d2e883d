/*
 * Holds two lists, permission-style entries and aggregate rows. The class and both nested classes
 * implement Serializable, so a whole instance can be passed where a Serializable is required. The
 * nested classes must stay Serializable for that to keep working, because Java serialization fails
 * on any list element that is not Serializable.
 */
package com.ant.start.bean;

import java.io.Serializable;
import java.util.List;

public class StudentAggregateBean implements Serializable {

    private List<JurisdictionBean> jurisdiction;
    private List<AggregateBean> aggregate;

    public List<JurisdictionBean> getJurisdiction() {
        return jurisdiction;
    }

    public List<AggregateBean> getAggregate() {
        return aggregate;
    }

    /**
     * adult, young, other and count are strings, so summing them requires parsing each one.
     */
    public static class AggregateBean implements Serializable {

        private String type;
        private String name;
        private String adult;
        private String young;
        private String other;
        private String count;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getAdult() {
            return adult;
        }

        public String getYoung() {
            return young;
        }

        public String getOther() {
            return other;
        }

        public String getCount() {
            return count;
        }
    }

    public static class JurisdictionBean implements Serializable {

        private String realname;
        /**
         * yn is the only mutable field here. Its setter lets a caller flip the flag on one entry
         * in place.
         */
        private boolean yn;
        private int adminId;

        public String getRealname() {
            return realname;
        }

        public boolean isYn() {
            return yn;
        }

        public void setYn(boolean yn) {
            this.yn = yn;
        }

        public int getAdminId() {
            return adminId;
        }
    }
}
