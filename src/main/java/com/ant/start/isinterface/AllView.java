/*
 * Single callback, Index, receiving its page data as one string.
 */
package com.ant.start.isinterface;

public interface AllView {
    //首页
    void Index(String data);

}
