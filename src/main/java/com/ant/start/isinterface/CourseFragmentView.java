/*
 * One callback, getTeacherCourse, receiving its result as a single string.
 */
package com.ant.start.isinterface;

public interface CourseFragmentView {

    //选修课程
    void getTeacherCourse(String data);
}
