/*
 * Request with one date String plus the inherited userId and orgId.
 */
package com.ant.start.bean;

public class PostClassSchedule2DianwuTeacherBean extends PostBaseBean {

    private String date;

    public void setDate(String date) {
        this.date = date;
    }
}
