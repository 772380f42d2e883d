/*
 * Holds a list of sign-in records, each a SignListBean of seven String fields covering card,
 * course, class and sign details. Values pass through unchanged via plain accessors.
 */
package com.ant.start.bean;

import java.util.List;

public class QuerySignInBean {

    /**
     * Null until set. The setter keeps the passed list itself, so callers sharing that list see
     * each other's changes.
     */
    private List<SignListBean> signList;

    public List<SignListBean> getSignList() {
        return signList;
    }

    public void setSignList(List<SignListBean> signList) {
        this.signList = signList;
    }

    /**
     * Static, so a SignListBean can be built and filled without an enclosing QuerySignInBean.
     */
    public static class SignListBean {
        private String cardName;
        /**
         * courseNumber is a String, so it may hold any text and is never checked as a number here.
         */
        private String courseNumber;
        private String classPeriodName;
        private String className;
        private String signId;
        /**
         * signDate is plain text. Its format is whatever the setter was given, since nothing here
         * parses it.
         */
        private String signDate;
        private String classLessonName;

        public String getClassLessonName() {
            return classLessonName;
        }

        public void setClassLessonName(String classLessonName) {
            this.classLessonName = classLessonName;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCourseNumber() {
            return courseNumber;
        }

        public void setCourseNumber(String courseNumber) {
            this.courseNumber = courseNumber;
        }

        public String getClassPeriodName() {
            return classPeriodName;
        }

        public void setClassPeriodName(String classPeriodName) {
            this.classPeriodName = classPeriodName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSignDate() {
            return signDate;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }

        public String getSignId() {
            return signId;
        }

        public void setSignId(String signId) {
            this.signId = signId;
        }
    }
}
