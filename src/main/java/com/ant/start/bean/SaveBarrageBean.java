/*
 * Collects the fields of a barrage message to be saved, set one at a time through setters; the
 * class has no getters, so nothing in it reads the values back.
 */
package com.ant.start.bean;

public class SaveBarrageBean {

    private String color;
    private String content;
    private String existenceTime;
    private String font;
    private String mode;
    private String type;
    /**
     * Kept as a String, not a number; the setter stores whatever text it is given, null included,
     * with no parsing or range check.
     */
    private String unixTime;
    private String videoLessonId;
    private String userId;

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExistenceTime(String existenceTime) {
        this.existenceTime = existenceTime;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnixTime(String unixTime) {
        this.unixTime = unixTime;
    }

    public void setVideoLessonId(String videoLessonId) {
        this.videoLessonId = videoLessonId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
