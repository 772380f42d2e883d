/*
 * Holds an activity's detail: a joined flag, a list of detail images and the activity's phone
 * number, all read-only.
 */
package com.ant.start.bean;

import java.util.List;

public class BackDoingXQBean {

    /**
     * Defaults to false when the value is never set.
     */
    private boolean isJoin;
    private List<DetailBean> detail;
    private ActiveBean active;

    public boolean isIsJoin() {
        return isJoin;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public ActiveBean getActive() {
        return active;
    }

    public static class ActiveBean {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }

    public static class DetailBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
