/*
 * Adds a follow type and the followed user's id, both Strings, to what PostBaseBean carries.
 */
package com.ant.start.bean;

public class PostAttentionUserBean extends PostBaseBean {

    /**
     * type : 关注类型：0关注，1取消关注
     */
    private String type;

    // 被关注人id
    private String attentionUserId;

    public String getAttentionUserId() {
        return attentionUserId;
    }

    public void setAttentionUserId(String attentionUserId) {
        this.attentionUserId = attentionUserId;
    }

    /**
     * Takes and returns type as text such as "0", not as an int.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
