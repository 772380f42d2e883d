package com.ant.start.isinterface;

/**
 * Five string callbacks. getStoreCourseDetails matches the one in ClassScheduleView.
 */
public interface CourseDetailsView {//课程详情

    void getStoreCourseDetails(String data);

    //我的  已付款    旧   已预约   新
    void mySubAccount(String data);

    //支付成功
    void signCourse(String data);

    //判断是否是体验课
    void getTryApply(String data);

    void courseAppointment(String data);
}
