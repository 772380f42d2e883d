/*
 * Adds a nickname, exposed as the bean property modifyNickname, to what PostBaseBean carries.
 */
package com.ant.start.bean;

public class PostModifyNickNameBean extends PostBaseBean {
    private String nickname;

    public String getModifyNickname() {
        return nickname;
    }

    public void setModifyNickname(String nickname) {
        this.nickname = nickname;
    }
}
