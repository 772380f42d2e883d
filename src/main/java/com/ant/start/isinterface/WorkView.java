/*
 * One callback, getTeacherVideo, receiving its result as one string.
 */
package com.ant.start.isinterface;

public interface WorkView {
    //作业列表
    void getTeacherVideo(String data);
}
