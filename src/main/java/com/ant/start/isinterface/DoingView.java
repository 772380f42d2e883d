/*
 * Two callbacks, index and getVideoDetail, each receiving one string.
 */
package com.ant.start.isinterface;

public interface DoingView {

    void index(String data);

    void getVideoDetail(String data);
}
