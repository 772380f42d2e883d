/*
 * Runs phone-and-code login through LoginPresenter. The get-code button checks the number, starts
 * a countdown on itself and asks the presenter to send an SMS; the presenter answers through
 * SmsSend. The login button checks both fields and passes them to the presenter, which reports
 * back through getLogin. The presenter is attached in onCreate before any click can reach it and
 * is detached in onDestroy.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.PostLoginBean;
import com.ant.start.bean.PostSendSmsBean;
import com.ant.start.isinterface.LoginView;
import com.ant.start.presenter.LoginPresenter;
import com.ant.start.view.weiget.MyCountDownTimer;

/**
 * 手机号 + 验证码登录/注册。LoginPresenter 保存登录信息并取 OSS 设置，之后回到 getLogin，
 * 本页关闭，用户回到打开登录前的界面。
 */
public class LoginActivity extends BaseActivity implements LoginView {
    private EditText et_phone, et_code;
    private TextView tv_title_name, tv_get_code;
    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginPresenter = new LoginPresenter();
        // Attached before initView wires the buttons, so the first click always finds a presenter
        // with a view.
        loginPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("登录");
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                // Only the trimmed length is checked. "13800000000" passes, and so would any 11
                // characters, digits or not; anything else stops here without starting the timer
                // or sending a request.
                if (phone.length() != 11) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starts before the request goes out: 60000 ms in 1000 ms steps gives 60 ticks
                // shown on the button. It runs whether or not the SMS later succeeds.
                new MyCountDownTimer(60000, 1000, tv_get_code).start();
                PostSendSmsBean postSendSmsBean = new PostSendSmsBean();
                postSendSmsBean.setMobile(phone);
                postSendSmsBean.setType("1");
                // No one is logged in yet, so the user id is sent empty.
                postSendSmsBean.setUserId("");
                loginPresenter.getSms(postSendSmsBean);
            }
        });
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                // The phone is checked first, so a bad number with an empty code shows only the
                // phone message.
                if (phone.length() != 11) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (code.equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    PostLoginBean postLoginBean = new PostLoginBean();
                    postLoginBean.setMobile(phone);
                    postLoginBean.setVerCode(code);
                    loginPresenter.getLogin(postLoginBean);
                }
            }
        });
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops later presenter callbacks from reaching a destroyed page.
        loginPresenter.detachView();
    }

    @Override
    public void SmsSend(String data) {
        // The server's reply text is not used; only a fixed notice is shown.
        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
    }

    /**
     * 登录成功（OSS 设置也已取回）：关闭本页，回到打开登录前的界面。
     */
    @Override
    public void getLogin(String data) {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
