/*
 * Adds a type and a horizontalFigure string to what PostBaseBean carries.
 */
package com.ant.start.bean;

public class PostBGPhotoBean extends PostBaseBean {

    /**
     * horizontalFigure : 横图：
     * data:image/png;base64,图片base64
     */

    private String type;
    /**
     * The whole image travels inline as a base64 data URI, so this String can be large.
     */
    private String horizontalFigure;

    public String getHorizontalFigure() {
        return horizontalFigure;
    }

    public void setHorizontalFigure(String horizontalFigure) {
        this.horizontalFigure = horizontalFigure;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
