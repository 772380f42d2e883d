/*
 * Declares only a nested category type holding one name string; the outer class has no fields of
 * its own.
 */
package com.ant.start.bean;

public class DanceBeanEditContentBean {

    public static class VideoCategoryListBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
