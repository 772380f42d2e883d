/*
 * Five single-string callbacks; SmsSend and signCourse share names with LoginView and
 * CourseDetailsView.
 */
package com.ant.start.isinterface;

public interface MakeUpView {

    //补签验证码
     void  SmsSend(String data);

    //补签到
    void signUser(String data);

    //支付成功
    void signCourse(String data);

    //验证码验证
    void getCodeYesOrNo(String data);

    //IsStoreUser
    void getIsStoreUser(String data);
}
