/*
 * Two single-string callbacks; Index names its parameter datapage rather than data.
 */
package com.ant.start.isinterface;

public interface RecommendView {

    void Index(String datapage);

    void getVideoDetail(String data);
}
