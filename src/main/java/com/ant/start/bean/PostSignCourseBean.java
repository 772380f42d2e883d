/*
 * Holds the values for a sign-in request on top of PostBaseBean's fields, as eleven String fields
 * with plain accessors. It implements Serializable, so its own fields go through Java
 * serialization. PostBaseBean's fields take part only if that class is serializable too; otherwise
 * its no-arg constructor runs on restore.
 */
package com.ant.start.bean;

import java.io.Serializable;

public class PostSignCourseBean extends PostBaseBean implements Serializable {
    /**
     * userSetId and packageId start as empty strings rather than null, so a caller that never sets
     * them still reads non-null text. The other nine fields start null, and any setter can still
     * store null.
     */
    private String userSetId = "";
    private String scheduleId;
    private String classId;
    private String packageId = "";
    private String storeId;
    private String signPositioning;
    /**
     * type, retroactiveNote, adminId, imgUrls and signUserId are free-form text. Nothing here
     * checks which values are allowed or ties one field to another.
     */
    private String type;
    private String retroactiveNote;
    private String adminId;
    /**
     * imgUrls is a single String, so several images can only travel packed into one text value
     * that callers split themselves.
     */
    private String imgUrls;
    private String signUserId;

    public String getSignUserId() {
        return signUserId;
    }

    public void setSignUserId(String signUserId) {
        this.signUserId = signUserId;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRetroactiveNote() {
        return retroactiveNote;
    }

    public void setRetroactiveNote(String retroactiveNote) {
        this.retroactiveNote = retroactiveNote;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getUserSetId() {
        return userSetId;
    }

    public void setUserSetId(String userSetId) {
        this.userSetId = userSetId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSignPositioning() {
        return signPositioning;
    }

    public void setSignPositioning(String signPositioning) {
        this.signPositioning = signPositioning;
    }
}
