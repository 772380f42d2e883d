/*
 * Four callbacks; getFollowVideo takes an extra type string, and the others take one string each.
 */
package com.ant.start.isinterface;

public interface PlayerTeacherVideoView {
         //老师视频详情
        void videoTeacher(String data);
        //查找视频列表
        void getFollowVideo(String data,String type);
        //弹幕填充
        void queryBarrageAndroid(String data);
        //添加弹幕
        void saveBarrage(String data);

}
