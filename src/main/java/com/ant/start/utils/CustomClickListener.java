/*
 * Filters repeated taps: a click counts as single only if more than timeInterval milliseconds
 * (1000 by default) have passed since the last accepted click; otherwise onFastClick runs instead.
 */
package com.ant.start.utils;

import android.view.View;

public abstract class CustomClickListener implements View.OnClickListener {

        // 两次点击按钮之间的时间间隔设置为1秒
        private long timeInterval = 1000;

        // 最后点击时间设置为0
        private long mLastClickTime = 0;

        public CustomClickListener() {
        }

        /**
         * 设定两次点击之间的时间大小
         * @param intervalTime
         */
        public CustomClickListener(long intervalTime) {
            this.timeInterval = intervalTime;
        }

        @Override
        public void onClick(View view) {
            long nowTime = System.currentTimeMillis();
            // Rejected clicks leave mLastClickTime unchanged. With 1000 ms, clicks at 5000, 5800
            // and 6001 ms are handled as single, fast and single.
            if (nowTime - mLastClickTime > timeInterval) {
                onSingleClick();

                // 记录下这次触发按钮的时间
                mLastClickTime = nowTime;
            } else {
                onFastClick();
            }

        }

        /**
         * 重复点击调用的方法
         */
        protected abstract void onFastClick();

        /**
         * 单次有效触发的方法
         */
        protected abstract void onSingleClick();
}
