/*
 * Adds the chosen label ids, joined into one comma-separated String, to what PostBaseBean carries.
 */
package com.ant.start.bean;

public class PostEditMyLabelBean extends PostBaseBean {

    /**
     * userLabelList : 保存用户风采选择的标签组（多标签使用逗号隔开）
     * 例如 "userLabelList" : "1,2,5,4,7"
     */

    private String userLabelList;

    public String getUserLabelList() {
        return userLabelList;
    }

    public void setUserLabelList(String userLabelList) {
        this.userLabelList = userLabelList;
    }
}
