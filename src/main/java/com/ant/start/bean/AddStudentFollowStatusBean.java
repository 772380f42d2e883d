/*
 * Holds a list of follow-up status options, each a type code with a description; all values are
 * read-only through getters.
 */
package com.ant.start.bean;

import java.util.List;

public class AddStudentFollowStatusBean {

    private List<TrackTypeListBean> trackTypeList;

    public List<TrackTypeListBean> getTrackTypeList() {
        return trackTypeList;
    }

    public static class TrackTypeListBean {

        private String type;
        private String desc;

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }
    }
}
