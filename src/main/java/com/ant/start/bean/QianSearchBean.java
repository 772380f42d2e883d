/*
 * Wraps one List<String>. The field is package-private, so other classes in this package can reach
 * it directly as well as through the accessors.
 */
package com.ant.start.bean;

import java.util.List;

public class QianSearchBean {
    List<String> qianString;

    public List<String> getQianString() {
        return qianString;
    }

    public void setQianString(List<String> qianString) {
        this.qianString = qianString;
    }
}
