/*
 * Holds a list of integral records, each with a remark, a creation time, an int type and a number
 * kept as text.
 */
package com.ant.start.bean;

import java.util.List;

public class ShopMingBean {

    private List<IntegralListBean> integralList;

    public List<IntegralListBean> getIntegralList() {
        return integralList;
    }

    public static class IntegralListBean {

        private String remark;
        private String gmtCreated;
        private int type;
        /**
         * Kept as a String, so callers parse it before summing records.
         */
        private String number;

        public String getRemark() {
            return remark;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public int getType() {
            return type;
        }

        public String getNumber() {
            return number;
        }
    }
}
