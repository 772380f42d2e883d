/*
 * getAttentionUser takes data plus a type string; getTeacherIndexeXQ takes one string.
 */
package com.ant.start.isinterface;

public interface TeacherMainView {

    //他人主页信息
    void getTeacherIndexeXQ(String data);

    //关注或取消关注用户
    void getAttentionUser(String data, String type);

}
