/*
 * Two single-string callbacks; getStoreCourseDetails also appears in ClassScheduleView.
 */
package com.ant.start.isinterface;

public interface ClassSchedule2DianwuTeacherView {
    void getTeacherSchedule(String data);

    void getStoreCourseDetails(String data);
}
