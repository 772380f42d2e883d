/*
 * Three callbacks, Index, IndexDance and getVideoDetail, each receiving one string.
 */
package com.ant.start.isinterface;

public interface TeachingView {

          //教学首页
           void Index(String data);

           //按舞种查询体验课
          void IndexDance(String data);
          //查找视频列表
          void getVideoDetail(String data);
}
