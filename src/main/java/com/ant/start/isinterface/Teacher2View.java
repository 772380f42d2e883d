/*
 * Three callbacks; getAttentionUser adds a type string, and the other two take one.
 */
package com.ant.start.isinterface;

public interface Teacher2View {

     //老师列表
     void getTeacher(String data);

     //优秀老师
    void  ExcellentTeacher(String data);

     //关注或取消关注用户
    void getAttentionUser(String data,String type);

}
