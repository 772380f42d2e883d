/*
 * Records a follow-up on a channel. The name and address come from intent extras and are shown on
 * screen. The user picks a follow-up date and a next follow-up date from one shared
 * DatePickerDialog, and a counter tracks the remark length against 40. The type field holds which
 * date view opened the dialog, so onDateSet writes the result to that view. Confirming checks that
 * both dates are filled in, builds the request and sends it through the same JSON, RSA and
 * getStartMapUtils steps. The screen closes only on success.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.PostSaveChanelUpBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.Calendar;
import java.util.HashMap;

public class GenJinQuDaoActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private TextView tv_genjin, tv_address_xq, tv_youhui, tv_juese, tv_number, tv_1, tv_phone;
    private EditText tv_bz;
    private String name,  address, id;
    private Bundle extras;
    private String genjinTime, zaicigenjinTime;
    /**
     * Stays "0" until a date view is tapped; "1" targets the follow-up date and "2" the next
     * follow-up date.
     */
    private String type = "0";
    private Calendar calendar;
    private DatePickerDialog dialog;
    private String statusId = "";
    private PostSaveChanelUpBean postSaveChanelUpBean;
    private String phone;
    public int year;
    public int month;
    public int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genjin_qu_dao);
        // A missing name, address or id becomes ""; id is later sent as the channel id.
        extras = getIntent().getExtras();
        name = extras.getString("name", "");
        address = extras.getString("address", "");
        id = extras.getString("id", "");
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_genjin = (TextView) findViewById(R.id.tv_genjin);
        tv_youhui = (TextView) findViewById(R.id.tv_youhui);
        tv_juese = (TextView) findViewById(R.id.tv_juese);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_address_xq = (TextView) findViewById(R.id.tv_address_xq);
        // The name extra is shown in the view named tv_phone.
        tv_phone.setText(name);
        tv_address_xq.setText(address);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        findViewById(R.id.tv_genjin).setOnClickListener(this);
        findViewById(R.id.tv_youhui).setOnClickListener(this);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_bz = (EditText) findViewById(R.id.tv_bz);
        tv_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length, for example "12/40" after 12 characters; this watcher
                // only displays the count and does not cap the input.
                tv_number.setText(s.toString().length() + "/40");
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_querenduihuan:
                // The break after the toast leaves the switch, so no request is sent while either
                // date is empty.
                if (tv_genjin.getText().toString().equals("")){
                    Toast.makeText(this, "跟进时间不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (tv_youhui.getText().toString().equals("")){
                    Toast.makeText(this, "下次跟进时间不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // upTime comes from tv_genjin and nextTime from tv_youhui; the remark may be
                // empty.
                postSaveChanelUpBean =new PostSaveChanelUpBean();
                postSaveChanelUpBean.setChannelId(id);
                postSaveChanelUpBean.setNextTime(tv_youhui.getText().toString());
                postSaveChanelUpBean.setRemark(tv_bz.getText().toString());
                postSaveChanelUpBean.setUpTime(tv_genjin.getText().toString());
                postSaveChanelUpBean.setUserId(ShareUtils.getString(this,"userId",""));
                postSaveChanelUpBean.setStoreId(ShareUtils.getString(this,"storeId",""));
                getSaveChanelUp(postSaveChanelUpBean);
                break;
            case R.id.tv_genjin:
                // type is set before the dialog opens so onDateSet knows which view to fill.
                type = "1";
                setTime();
                break;
            case R.id.tv_youhui:
                type = "2";
                setTime();
                break;
        }
    }

    private void setTime() {
        // Each time, the dialog opens at today's date, not at a date picked earlier.
        calendar = Calendar.getInstance();
        dialog = new DatePickerDialog(
                this, this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        if (type.equals("1")) {
            // DatePicker months start at 0, hence +1. There is no zero padding, so month index 2
            // and day 5 give "…-3-5", not "…-03-05".
            genjinTime = year + "-" + (month+1) + "-" + (dayOfMonth);
            tv_genjin.setText("" + genjinTime);
        } else if (type.equals("2")) {
            zaicigenjinTime = year + "-" + (month+1) + "-" + (dayOfMonth);
            tv_youhui.setText("" + zaicigenjinTime);
        } else {
            // Reached only if type is still "0" or holds some other value.
            Toast.makeText(this, "时间选择异常", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 保存跟进渠道
     */
    public void getSaveChanelUp(PostSaveChanelUpBean bean){
        // userId and storeId in the bean come from ShareUtils and default to "".
        String postJson = baseGson.toJson(bean);
        String encryptByPublic = RSAUtil.encryptByPublic(postJson);
        HashMap<String, String> start = getStartMapUtils.getStart(GenJinQuDaoActivity.this,encryptByPublic);
        HttpSubscribe.getSaveChanelUp(start, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                Toast.makeText(GenJinQuDaoActivity.this, "跟进完成", Toast.LENGTH_SHORT).show();
                // The screen closes only after a successful save; on a fault it stays open so the
                // user can retry.
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(GenJinQuDaoActivity.this, ""+errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }
}
