/*
 * Two callbacks, SmsSend and getLogin, each receiving one result string.
 */
package com.ant.start.isinterface;

public interface LoginView {
       //验证码登录
        void SmsSend(String data);
          //密码登录；
         void getLogin(String data);
}
