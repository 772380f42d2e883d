/*
 * Holds one store's index data: a store part and a list of carousel entries. The store part nests
 * a timetable, made of days of course entries, and a store record with id, address, name,
 * coordinate and phone. Every value is read-only, so the object is filled from outside its methods
 * and is only read after that.
 */
package com.ant.start.bean;

import java.util.List;

public class StoreIdIndexBean {

    /**
     * Null if never filled; getStore returns it as is, so check it before reaching scheduleList or
     * storeIndex.
     */
    private StoreBean store;
    private List<VideoCarouselListBean> videoCarouselList;

    public StoreBean getStore() {
        return store;
    }

    public List<VideoCarouselListBean> getVideoCarouselList() {
        return videoCarouselList;
    }

    /**
     * Groups the timetable and the store record; both are null until filled.
     */
    public static class StoreBean {

        /**
         * Days come in the order stored; nothing here sorts by dateStr, so callers needing date
         * order sort the days themselves.
         */
        private List<ScheduleListBean> scheduleList;
        private StoreIndexBean storeIndex;

        public List<ScheduleListBean> getScheduleList() {
            return scheduleList;
        }

        public StoreIndexBean getStoreIndex() {
            return storeIndex;
        }

        public static class ScheduleListBean {

            private List<CourseManageListBean> courseManageList;
            /**
             * The date and the week as text, with no parsing or cross-check.
             */
            private String dateStr;
            private String week;

            public List<CourseManageListBean> getCourseManageList() {
                return courseManageList;
            }

            public String getDateStr() {
                return dateStr;
            }

            public String getWeek() {
                return week;
            }

            public static class CourseManageListBean {

                private String imgUrl;
                private String className;
                private String periodName;
                private String name;
                private String lesson;
                /**
                 * Start and end times are Strings; compare them only after parsing.
                 */
                private String startTime;
                private String endTime;
                private String teacherName;
                private String id;
                private String classId;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getClassName() {
                    return className;
                }

                public String getPeriodName() {
                    return periodName;
                }

                public String getName() {
                    return name;
                }

                public String getLesson() {
                    return lesson;
                }

                public String getStartTime() {
                    return startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public String getId() {
                    return id;
                }

                public String getClassId() {
                    return classId;
                }
            }
        }

        public static class StoreIndexBean {

            private String storeId;
            private String detailedAddress;
            private String storeName;
            /**
             * The coordinate is a single String, so any numeric position must be split and parsed
             * by the caller; its format is not defined here.
             */
            private String coordinate;
            private String phone;

            public String getStoreId() {
                return storeId;
            }

            public String getDetailedAddress() {
                return detailedAddress;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getCoordinate() {
                return coordinate;
            }

            public String getPhone() {
                return phone;
            }
        }
    }

    public static class VideoCarouselListBean {

        private String imgUrl;
        /**
         * status is free text; each entry carries both a videoLessonId and an activityId, and
         * nothing here says which of the two applies.
         */
        private String status;
        private String videoLessonId;
        private String activityId;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStatus() {
            return status;
        }

        public String getVideoLessonId() {
            return videoLessonId;
        }

        public String getActivityId() {
            return activityId;
        }
    }
}
