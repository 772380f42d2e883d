/*
 * Wraps a list of barrage entries, each kept as two raw strings that are not parsed here.
 */
package com.ant.start.bean;

import java.util.List;

public class DanMuBean {

    private List<BarrageListBean> barrageList;

    public List<BarrageListBean> getBarrageList() {
        return barrageList;
    }

    public static class BarrageListBean {
        /**
         * c : 出现秒数,颜色,模式,字号,用户id,发送时间
         * m : 弹幕内容
         */
        private String c;
        private String m;

        /**
         * Returns the packed field unchanged, so splitting it into the parts listed above is left
         * to the caller.
         */
        public String getC() {
            return c;
        }

        public String getM() {
            return m;
        }
    }
}
