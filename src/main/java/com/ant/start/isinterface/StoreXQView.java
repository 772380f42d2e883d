/*
 * Five callbacks: four take one string each, while getPostion passes an int group and child pair,
 * as in ClassViewBean.
 */
package com.ant.start.isinterface;

public interface StoreXQView {
               //详情
                 void  storeDetails(String storedetails);

              //同一舞种的推荐
                 void getStoreIdIndex(String data);

                 //查找视频列表
                 void getVideoDetail(String data);
            //获取课程表列表
    void getScheduleAll(String data);

    void getPostion(int group, int child);
}
