/*
 * Response wrapper around one ResultBean with two read-only int counters, integral and continuous.
 */
package com.ant.start.bean;

public class QianDaoTimeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Unset primitive ints default to 0, so a missing value cannot be told apart from zero.
         */
        private int integral;
        private int continuous;

        public int getIntegral() {
            return integral;
        }

        public int getContinuous() {
            return continuous;
        }
    }
}
