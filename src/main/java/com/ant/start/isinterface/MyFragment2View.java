/*
 * Five callbacks, each receiving its result as a single string with no other parameters.
 */
package com.ant.start.isinterface;

public interface MyFragment2View {

    //个人中心
    void myHomeIndex(String data);

    //编辑我的信息
    void getEditMyVertical(String data);

    void choreStore(String data);

    //舞蹈标签表
    void getLabelTable(String data);

    //修改我的标签
     void getEditMyLabel(String data);
}
