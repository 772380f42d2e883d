/*
 * Wraps a single VideoMapBean holding period, schedule, class and category names plus a numeric
 * schedule id. Values are stored and returned exactly as set.
 */
package com.ant.start.bean;

public class UploadVideo4WorkIndexBean {

    /**
     * videoMap starts null, so a reader must check it before reading any name from it.
     */
    private VideoMapBean videoMap;

    public VideoMapBean getVideoMap() {
        return videoMap;
    }

    public void setVideoMap(VideoMapBean videoMap) {
        this.videoMap = videoMap;
    }

    /**
     * Static nested class, so it is created on its own and handed in through setVideoMap.
     */
    public static class VideoMapBean {
        private String periodName;
        private String scheduleName;
        private String className;
        private String categoryName;
        /**
         * scheduleId is an int here, while PostSignCourseBean and PostPeopleCoudseDetails2BaseBean
         * hold it as a String. So it reads 0 when unset, can never be null, and needs converting
         * between the two forms.
         */
        private int scheduleId;
        public String getPeriodName() {
            return periodName;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public void setScheduleName(String scheduleName) {
            this.scheduleName = scheduleName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(int scheduleId) {
            this.scheduleId = scheduleId;
        }
    }
}
