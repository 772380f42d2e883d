/*
 * Holds a member's detail data: one user record, a list of packages and a list of sign-in records.
 * All three are exposed through getters only and set by nothing in this class, so each reads null
 * until filled from outside. Every nested field is a String, including dates, day counts, prices
 * and remaining counts. Any arithmetic or date comparison therefore needs the caller to parse them
 * first and handle values that do not parse.
 */
package com.ant.start.bean;

import java.util.List;

public class StoresVipDetailsBean {

    private UserBean user;
    private List<NormalPackageListBean> normalPackageList;
    private List<SignListBean> signList;

    public UserBean getUser() {
        return user;
    }

    public List<NormalPackageListBean> getNormalPackageList() {
        return normalPackageList;
    }

    public List<SignListBean> getSignList() {
        return signList;
    }

    /**
     * One package row. remainingDays, price and residueDegree arrive as text, so "30" must be
     * parsed to 30 before it is compared.
     */
    public static class NormalPackageListBean {

        private String packageName;
        private String storeName;
        private String type;
        private String startDate;
        private String endDate;
        private String category;
        private String remainingDays;
        private String price;
        private String residueDegree;

        public String getPackageName() {
            return packageName;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getType() {
            return type;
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

        public String getRemainingDays() {
            return remainingDays;
        }

        public String getPrice() {
            return price;
        }

        public String getResidueDegree() {
            return residueDegree;
        }
    }

    /**
     * One sign-in entry. number is text, not an int.
     */
    public static class SignListBean {

        private String className;
        private String signDate;
        private String number;

        public String getClassName() {
            return className;
        }

        public String getSignDate() {
            return signDate;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * Shares imgUrl, userType, gender, phone and counselorName with StudentXQBean.UserDetailsBean.
     * It uses name, startDate and recommendName where that class uses nickname, startTime and
     * referrerName, so the two are not interchangeable.
     */
    public static class UserBean {

        private String imgUrl;
        private String userType;
        private String gender;
        private String name;
        private String phone;
        private String startDate;
        private String recommendName;
        private String counselorName;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUserType() {
            return userType;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getRecommendName() {
            return recommendName;
        }

        public String getCounselorName() {
            return counselorName;
        }
    }
}
