/*
 * Modify takes a second string, touxiang, beside the data; UserInfo takes one.
 */
package com.ant.start.isinterface;

public interface EditInformationView {

     //修改
        void   Modify(String data,String touxiang);

         //用户信息
          void UserInfo(String data);

}
