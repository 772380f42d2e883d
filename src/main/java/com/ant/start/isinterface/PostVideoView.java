/*
 * Four callbacks; only getAliyunVod adds a boolean success flag after the data.
 */
package com.ant.start.isinterface;

public interface PostVideoView {
    void getclassEcho(String data);

    void getuploadVideo(String data);

    void getUpDateuploadVideo(String data);

    void getAliyunVod(String data, boolean success);
}
