/*
 * Three callbacks; getFollowVideo and getAttentionUser each pass a type string with the data.
 */
package com.ant.start.isinterface;

public interface VieoPlayerView {
          //查找视频列表
        void getFollowVideo(String data,String type);
        //视频详情
        void getVideoDetail(String data);
        //关注或取消关注用户
        void getAttentionUser(String data,String type);
}
