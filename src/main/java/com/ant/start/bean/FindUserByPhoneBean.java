/*
 * Wraps a single nickname inside a nested map object.
 */
package com.ant.start.bean;

public class FindUserByPhoneBean {

    /**
     * Null until filled, so check getMap() before calling getNickName().
     */
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private String nickName;

        public String getNickName() {
            return nickName;
        }
    }
}
