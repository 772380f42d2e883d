package com.ant.start.isinterface;

/**
 * getAliyunVod carries a success flag, while the three upload callbacks take one string.
 */
public interface TiJiaoZYView {

 //上传作业获取uploadimglist
   void getuploadVideo(String data);
 //上传作业获取uploadimglist；
   void getUploadVideo4Work(String data);
 //上传作业获取uploadimglist；
   void getuploadVideo4WorkIndex(String data);

    void getAliyunVod(String data, boolean success);
}
