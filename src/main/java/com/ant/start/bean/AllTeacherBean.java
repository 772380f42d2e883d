/*
 * Holds one teacher's summary plus two teacher lists of the same entry type. In both the summary
 * and the list entries, attentionId is the one field with a setter, so it can be updated after a
 * follow or unfollow while everything else stays read-only.
 */
package com.ant.start.bean;

import java.util.List;

public class AllTeacherBean {

    private List<TeacherListBean> teacherList;
    /**
     * Uses the same element type as teacherList, so both lists can share one row adapter.
     */
    private List<TeacherListBean> storeTeacherList;
    private TeacherBean teacher;

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public List<TeacherListBean> getStoreTeacherList() {
        return storeTeacherList;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    /**
     * Summary of one teacher. count and follow are Strings here, not numbers.
     */
    public static class TeacherBean {

        private String imgUrl;
        /**
         * Settable, so a follow or unfollow can be recorded on the held object.
         */
        private String attentionId;
        private String userId;
        /**
         * The field name is upper case, so any name-based mapping must use that exact spelling.
         */
        private String NAME;
        private String autograph;
        private String count;
        private String follow;
        private String honor;
        private String categoryName;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAttentionId() {
            return attentionId;
        }

        public void setAttentionId(String attentionId) {
            this.attentionId = attentionId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNAME() {
            return NAME;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getCount() {
            return count;
        }

        public String getFollow() {
            return follow;
        }

        public String getHonor() {
            return honor;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }

    /**
     * One teacher row; like the summary, only attentionId can be changed after creation.
     */
    public static class TeacherListBean {

        private String id;
        /**
         * Settable, so a single row's follow state can be updated in place.
         */
        private String attentionId;
        private String userId;
        private String imgUrl;
        private String NAME;
        private String categoryName;
        private String honor;

        public String getId() {
            return id;
        }

        public String getAttentionId() {
            return attentionId;
        }

        public void setAttentionId(String attentionId) {
            this.attentionId = attentionId;
        }

        public String getUserId() {
            return userId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNAME() {
            return NAME;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getHonor() {
            return honor;
        }
    }
}
