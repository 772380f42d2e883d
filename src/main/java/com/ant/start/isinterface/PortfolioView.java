/*
 * Two callbacks, myVideo and deleteVideo, each receiving one string.
 */
package com.ant.start.isinterface;

public interface PortfolioView {
    void myVideo(String data);

    void deleteVideo(String data);
}
