/*
 * Adds a visitor from a name, phone and remark, without a gender step, using the same encrypted
 * add request as AddTourists2Activity. initView wires the back row and the confirm text tv_quedin
 * and adds three watchers. Two of them keep the confirm control's look in step with whether name
 * and phone are both filled, and the third shows the remark length. onClick checks the two fields
 * again before getAddVisitor sends the bean.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.PostAddVisitorBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;

public class AddTouristsActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_name;
    private EditText et_cell_phone;
    private EditText tv_bz;
    private TextView tv_time;
    private TextView tv_number;
    private PostAddVisitorBean postAddVisitorBean;
    /**
     * Confirm control; its color and background only show whether the form is ready, because it
     * stays clickable and onClick makes the real check.
     */
    private TextView tv_quedin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tourists);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_time = findViewById(R.id.tv_time);
        tv_number = findViewById(R.id.tv_number);
        // Today's date is shown as year.month.day from TimeUtils for display only and is not sent.
        tv_time.setText(TimeUtils.getYear() + "." + TimeUtils.getMonth() + "." + TimeUtils.getDay());
        et_name = findViewById(R.id.et_name);
        et_cell_phone = findViewById(R.id.et_cell_phone);
        tv_bz = findViewById(R.id.tv_bz);
        tv_quedin = findViewById(R.id.tv_quedin);
        tv_quedin.setOnClickListener(this);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the name's new text and the phone is read from its view, so the ready look
                // (black text on shape_yellow_20) appears only when both are non-empty; any empty
                // field gives the dim look.
                if (!s.toString().equals("")) {
                    if (!et_cell_phone.getText().toString().equals("")) {
                        tv_quedin.setTextColor(getResources().getColor(R.color.black));
                        tv_quedin.setBackgroundResource(R.drawable.shape_yellow_20);
                    }else {
                        tv_quedin.setTextColor(getResources().getColor(R.color.homebackgroud));
                        tv_quedin.setBackgroundResource(R.drawable.shape_62_20);
                    }
                } else {
                    tv_quedin.setTextColor(getResources().getColor(R.color.homebackgroud));
                    tv_quedin.setBackgroundResource(R.drawable.shape_62_20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_cell_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the name watcher with the roles swapped, so an edit to either field
                // checks both fields again.
                if (!s.toString().equals("")) {
                    if (!et_name.getText().toString().equals("")) {
                        tv_quedin.setTextColor(getResources().getColor(R.color.black));
                        tv_quedin.setBackgroundResource(R.drawable.shape_yellow_20);
                    }else {
                        tv_quedin.setTextColor(getResources().getColor(R.color.homebackgroud));
                        tv_quedin.setBackgroundResource(R.drawable.shape_62_20);
                    }
                } else {
                    tv_quedin.setTextColor(getResources().getColor(R.color.homebackgroud));
                    tv_quedin.setBackgroundResource(R.drawable.shape_62_20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remark length after each edit, so 25 characters reads 25/40; nothing
                // here stops longer input.
                tv_number.setText(s.toString().length() + "/40");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_quedin:
                // The button can be tapped while it looks dim, so both checks run again here; a
                // failure shows one shared toast and nothing is sent.
                if (!et_name.getText().toString().equals("")) {
                    if (!et_cell_phone.getText().toString().equals("")) {
                        // No gender is set on the bean here, unlike the screen with the sex
                        // dialog.
                        postAddVisitorBean = new PostAddVisitorBean();
                        postAddVisitorBean.setUserId(ShareUtils.getString(this, "userId", ""));
                        postAddVisitorBean.setName(et_name.getText().toString());
                        postAddVisitorBean.setPhone(et_cell_phone.getText().toString());
                        postAddVisitorBean.setRemark(tv_bz.getText().toString());
                        getAddVisitor(postAddVisitorBean);
                    } else {
                        Toast.makeText(AddTouristsActivity.this, "姓名和手机号不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddTouristsActivity.this, "姓名和手机号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void getAddVisitor(PostAddVisitorBean postAddVisitorBean) {
        // The bean is serialized with baseGson, encrypted with RSAUtil.encryptByPublic and passed
        // through getStartMapUtils.getStart before HttpSubscribe sends it; success shows a toast
        // and closes the screen, and a fault shows errorMsg and keeps the form filled.
        HttpSubscribe.getAddVisitor(getStartMapUtils.getStart(AddTouristsActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postAddVisitorBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(AddTouristsActivity.this, "添加完毕", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(AddTouristsActivity.this, errorMsg + "", Toast.LENGTH_SHORT).show();
            }

        }, this));
    }

    @Override
    protected void initDate() {

    }
}
