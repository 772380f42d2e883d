/*
 * Holds a list of follow entries, each an id and a name string.
 */
package com.ant.start.bean;

import java.util.List;

public class FollowStatusBean {

    private List<FollowListBean> followList;

    public List<FollowListBean> getFollowList() {
        return followList;
    }

    /**
     * Has getters only, so other classes cannot change an entry.
     */
    public static class FollowListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
