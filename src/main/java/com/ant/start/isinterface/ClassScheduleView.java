/*
 * Four callbacks, each receiving one string; getStoreCourseDetails matches
 * ClassSchedule2DianwuTeacherView's method.
 */
package com.ant.start.isinterface;

public interface ClassScheduleView {
    //课程表

    void getCourseAppointment(String data);

    //头部分类
     void getStoreCourse(String data);

    //课程
    void getStoreCourseDetails(String data);

    void getAddTryCourse(String data);
}
