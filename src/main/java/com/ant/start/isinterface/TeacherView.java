/*
 * Two callbacks forming Teacher2View's methods minus ExcellentTeacher.
 */
package com.ant.start.isinterface;

public interface TeacherView {

    //老师列表
    void getTeacher(String data);

    //关注或取消关注用户
    void getAttentionUser(String data,String type);
}
