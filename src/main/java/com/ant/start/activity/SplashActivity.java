/*
 * Shows the splash screen, asks at startup for storage and location permissions, and then routes
 * the user. When the permissions are granted, it stores a device identifier in shared preferences
 * and starts a one-second timer. When the timer ends, a stored userId sends the user straight to
 * HomeActivity, while an empty one shows the XieYiDialog, whose buttons either close the screen or
 * continue to HomeActivity. A refusal shows a toast and closes the activity, and the timer is kept
 * in a field so onDestroy can cancel it.
 */
package com.ant.start.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.UniversalID;
import com.ant.start.view.weiget.XieYiDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseActivity {

    private XieYiDialog xieYiDialog;
    private ImageView iv_photo;
    private RxPermissions rxPermissions;
    /**
     * Assigned only inside the permission callback, so it stays null if permissions are refused,
     * which is why onDestroy checks it before cancelling.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is made before the layout is set, but the dialog the timer later uses is
        // built in initView, which has run by the time the timer's onFinish fires.
        requestRxPermissions();
        setContentView(R.layout.activity_splash);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        xieYiDialog = new XieYiDialog(this, R.style.dialog);
    }

    @Override
    protected void initDate() {
    }

    @Override
    protected void goHomeactivity() {
        // Runs the base behaviour, then opens HomeActivity and finishes so the splash screen is
        // removed from the back stack.
        super.goHomeactivity();
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from showing the dialog or starting HomeActivity
        // from an activity that is already being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void requestRxPermissions() {
        //创建RxPermissions对象
        rxPermissions = new RxPermissions(this);
        //请求储存卡权限 定位权限
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    // granted is true only when every requested permission is granted, per the
                    // RxPermissions request contract, so a single refusal takes the else branch.
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        //同意权限
                        if (granted) {
                            //1.为http通信设置唯一标识
                            ShareUtils.putString(SplashActivity.this, "UniquelyIdentifies", UniversalID.getUniversalID(SplashActivity.this));
                            //2.设置倒计时
                            countDownTimer = new CountDownTimer(1000, 1000) {
                                // The interval equals the total time, so ticks do no work here and
                                // only onFinish matters.
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    //3.判断是否已登录
                                    String userId = ShareUtils.getString(SplashActivity.this, "userId", "");
                                    // An empty string is the default when no userId was stored, so
                                    // it is treated as not logged in.
                                    if ("".equals(userId)) {
                                        //3.1未登录
                                        if (xieYiDialog.isShowing()) {
                                            xieYiDialog.dismiss();
                                        } else {
                                            xieYiDialog.show();
                                            // Listeners are attached after each show, and the
                                            // cancel button closes the splash without opening any
                                            // other screen.
                                            xieYiDialog.getDialog_cancel_btn().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Toast.makeText(SplashActivity.this, "您拒绝对本应用授权将无法使用本应用", Toast.LENGTH_SHORT).show();
                                                    finish();

                                                }
                                            });
                                            // Accepting opens HomeActivity and dismisses the
                                            // dialog before finish, so the dialog does not outlive
                                            // the activity.
                                            xieYiDialog.getDialog_submit_btn().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                                                    xieYiDialog.dismiss();
                                                    finish();
                                                }
                                            });

                                        }
                                    } else {
                                        //3.2 已登录
                                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                                        finish();

                                    }
                                }
                            };
                            //2.开始倒计时
                            countDownTimer.start();
                        } else {
                            // Any refusal ends the activity here, so the timer is never created.
                            Toast.makeText(SplashActivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }


}
