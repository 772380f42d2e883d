/*
 * Collects free-text feedback, shows a live character count, and posts it to the server. A tap on
 * the upload button rejects blank input, otherwise builds a request with the stored user id and
 * the text. getAddFeedback serializes it to JSON, RSA-encrypts it and sends it; success closes the
 * screen and failure shows the error message.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.PostAddFeedbackBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

/**
 * 用户反馈
 */

public class CustomerFeedbackActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_name;
    private PostAddFeedbackBean postAddFeedbackBean;
    private EditText et_problem;
    private TextView tv_much;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_feed_back);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_up).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.userfangkui));
        et_problem = findViewById(R.id.et_problem);
        tv_much = findViewById(R.id.tv_much);
        et_problem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String textContent = et_problem.getText().toString();
                // Shows the current length against 120, e.g. 35 characters shows "35/120"; it
                // reads the field directly rather than s, which holds the same text here.
                tv_much.setText(textContent.toString().length() + "/" + 120);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //上传
            case R.id.tv_up:
                String content = et_problem.getText().toString().trim();
                // Only the trimmed text is checked, so input made only of spaces is rejected.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(CustomerFeedbackActivity.this, "反馈消息不能为空", Toast.LENGTH_SHORT).show();

                } else {

                    postAddFeedbackBean = new PostAddFeedbackBean();
                    // User id comes from shared storage and is "" when none is stored.
                    postAddFeedbackBean.setUserId(ShareUtils.getString(CustomerFeedbackActivity.this, "userId", ""));
                    // The untrimmed text is sent, so "  hi " passes the check and keeps its
                    // spaces.
                    postAddFeedbackBean.setContent(et_problem.getText().toString());
                    getAddFeedback(postAddFeedbackBean);
                }
                break;
            //返回
            case R.id.rl_back:
                finish();
                break;
        }

    }


    /**
     * 用户反馈
     *
     * @param data 反馈实体
     */
    public void getAddFeedback(PostAddFeedbackBean data) {
        // The bean is serialized with the shared Gson, encrypted with the public key, and wrapped
        // by getStartMapUtils.getStart before HttpSubscribe sends it.
        String send = RSAUtil.encryptByPublic(baseGson.toJson(data));
        HttpSubscribe.getAddFeedback(getStartMapUtils.getStart(this, send), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(CustomerFeedbackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                // The screen closes only on success; on failure it stays open with the text kept,
                // so the user can submit again.
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(CustomerFeedbackActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, CustomerFeedbackActivity.this));
    }

}
