/*
 * Two callbacks taking one string each; UserInfo matches EditInformationView's method.
 */
package com.ant.start.isinterface;

public interface EditInformation2View {

         //修改
         void  EditMyMessage(String data);

         //用户信息
         void UserInfo(String data);

}
