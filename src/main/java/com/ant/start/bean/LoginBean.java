/*
 * Holds the login result: role types, user id, a store flag, nickname, username, org id and store
 * id, read through getters only.
 */
package com.ant.start.bean;

public class LoginBean {

    private String roleTypes;
    private String userId;
    /**
     * enableStore is a primitive boolean, so an absent value reads false rather than null.
     */
    private boolean enableStore;
    private String nickname;
    private String username;
    private String orgId;
    private String storeId;

    public String getRoleTypes() {
        return roleTypes;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEnableStore() {
        return enableStore;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getStoreId() {
        return storeId;
    }
}
