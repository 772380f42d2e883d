/*
 * Holds a list of set-meal entries, each with an image, package type, name, user name, status,
 * type and two remaining amounts.
 */
package com.ant.start.bean;

import java.util.List;

public class GETQuerySetMealByAdminBean {

    private List<SetMealBean> setMeal;

    public List<SetMealBean> getSetMeal() {
        return setMeal;
    }

    public static class SetMealBean {

        private String imgUrl;
        private String packageType;
        private String name;
        private String username;
        /**
         * status and type are plain strings, and this class defines no allowed values for them.
         */
        private String status;
        private String type;
        /**
         * remainingDays and residueDegree are strings, so comparing them or counting them down
         * needs parsing first.
         */
        private String remainingDays;
        private String residueDegree;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPackageType() {
            return packageType;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getRemainingDays() {
            return remainingDays;
        }

        public String getResidueDegree() {
            return residueDegree;
        }
    }
}
