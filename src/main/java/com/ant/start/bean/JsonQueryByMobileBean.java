/*
 * Wraps a statusMap holding a single msg string; both getters return null when unset.
 */
package com.ant.start.bean;

public class JsonQueryByMobileBean {

    private StatusMapBean statusMap;

    public StatusMapBean getStatusMap() {
        return statusMap;
    }

    public static class StatusMapBean {

        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
