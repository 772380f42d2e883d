package com.ant.start.isinterface;

/**
 * getAliyunVod adds a boolean success after data. PostVideoView and TiJiaoZYView declare it
 * identically.
 */
public interface EditContentView {
    //点课
    void getScheduleClassList(String data);
    //上传作业获取uploadimglist
    void getuploadVideo(String data);
    //上传作业获取uploadimglist；
    void uploadVideoIndex(String data);

    void getAliyunVod(String data, boolean success);

    void storeIndex(String data);

    void getFindCategoryByStore(String data);

    void getFindCourseByStoreAndCategory(String data);
}
