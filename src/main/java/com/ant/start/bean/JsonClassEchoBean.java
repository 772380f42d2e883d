/*
 * Wraps one echoMap object of class details, which are course, class, period, video and schedule
 * names, read through getters only. getEchoMap returns null if no map was supplied.
 */
package com.ant.start.bean;

public class JsonClassEchoBean {

    private EchoMapBean echoMap;

    public EchoMapBean getEchoMap() {
        return echoMap;
    }

    public static class EchoMapBean {

        private String courseName;
        private String className;
        /**
         * scheduleCount is held as a string, so any arithmetic needs parsing first and must handle
         * null when it is absent.
         */
        private String scheduleCount;
        private String periodName;
        private String videoName;
        private String scheduleName;

        public String getCourseName() {
            return courseName;
        }

        public String getClassName() {
            return className;
        }

        public String getScheduleCount() {
            return scheduleCount;
        }

        public String getPeriodName() {
            return periodName;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getScheduleName() {
            return scheduleName;
        }
    }
}
