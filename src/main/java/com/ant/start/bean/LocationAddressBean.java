/*
 * The outer class has no fields; only its nested DataBean and ChildrenBeanX carry data, one value
 * string each.
 */
package com.ant.start.bean;

public class LocationAddressBean {

    public static class DataBean {

        private String value;

        public String getValue() {
            return value;
        }

        public static class ChildrenBeanX {

            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
