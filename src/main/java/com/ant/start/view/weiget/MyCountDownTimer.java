/*
 * Records the button's text when the timer is constructed, rewrites it with the remaining seconds
 * on each tick, and puts the recorded text back when the timer finishes.
 */
package com.ant.start.view.weiget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时：计时中显示剩余秒数且不可点，结束后恢复原文字。
 */
public class MyCountDownTimer extends CountDownTimer {

    private TextView textView;
    private CharSequence text;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // Captured once, so any text set on the button after construction is replaced at finish.
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division rounds down: with just under 60000 ms left at the first tick, the
        // button shows 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setClickable(true);
    }
}
