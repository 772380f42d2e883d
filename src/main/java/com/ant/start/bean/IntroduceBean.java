/*
 * Wraps one object that holds an app introduction, a phone and an address as strings.
 */
package com.ant.start.bean;

public class IntroduceBean {

    /**
     * Null until filled, so check getAboutAs() before reading its fields.
     */
    private AboutAsBean aboutAs;

    public AboutAsBean getAboutAs() {
        return aboutAs;
    }

    public static class AboutAsBean {

        private String appIntroduce;
        private String companyPhone;
        private String companyAddress;

        public String getAppIntroduce() {
            return appIntroduce;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }
    }
}
