/*
 * Audit screen for one application, where the reviewer sends a decision with a remark. initView
 * stamps the update-time label with the local time, hooks a length counter to the remark field and
 * loads the application through getAuditIndex, using the "id" extra read in onCreate. The
 * iv_tongguo and iv_jujue icons each build a PostAuditBean that differs only in type, "2" or "3",
 * and send it through getAudit; once the server reports success, the screen closes. The phone icon
 * dials the number in tv_bg_zh, so it relies on getAuditIndex having filled that label first.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ShenHeXqAdapter;
import com.ant.start.bean.JsonAuditIndexBean;
import com.ant.start.bean.PostAuditBean;
import com.ant.start.bean.PostAuditIndexBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShenHeXQActivity extends BaseActivity implements View.OnClickListener {
    private String id = "";
    private TextView tv_xc_zh;
    private TextView tv_gx_time;
    private EditText tv_bz;
    private RecyclerView rv_list;
    private ShenHeXqAdapter shenHeXqAdapter;
    private JsonAuditIndexBean jsonAuditIndexBean;
    private PostAuditIndexBean postAuditIndexBean;
    private TextView tv_title_name;
    private TextView tv_bg_zh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_he_xq);
        id = getIntent().getExtras().getString("id", "");
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        Date date = new Date();
        // Formatted once when the screen is created, with the default locale and time zone;
        // getAuditIndex does not touch this label afterwards.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String formatDate = simpleDateFormat.format(date);

        tv_xc_zh = (TextView) findViewById(R.id.tv_xc_zh);
        tv_bg_zh = (TextView) findViewById(R.id.tv_bg_zh);
        tv_gx_time = (TextView) findViewById(R.id.tv_gx_time);
        tv_gx_time.setText("更新时间：" + formatDate);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("审核详情");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.iv_phone).setOnClickListener(this);
        findViewById(R.id.iv_jujue).setOnClickListener(this);
        findViewById(R.id.iv_tongguo).setOnClickListener(this);
        // tv_number is assigned before the watcher is added, so onTextChanged never finds it null.
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_bz = (EditText) findViewById(R.id.tv_bz);
        tv_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 20; for example, typing 7 characters gives "7/20".
                tv_number.setText(s.toString().length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv_list = (RecyclerView) findViewById(R.id.rv_list);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rv_list.setLayoutManager(layoutManager);
        shenHeXqAdapter = new ShenHeXqAdapter(R.layout.item_zh_xq);
        rv_list.setAdapter(shenHeXqAdapter);
        postAuditIndexBean = new PostAuditIndexBean();
        postAuditIndexBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postAuditIndexBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postAuditIndexBean.setApplyId(id);
        getAuditIndex(postAuditIndexBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tongguo:
                // A new bean is built on every tap, so the remark sent is whatever the field holds
                // at that moment.
                postAuditBean = new PostAuditBean();
                postAuditBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                postAuditBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postAuditBean.setApplyId(id);
                // The remark is sent as typed, and as an empty string when nothing was entered.
                postAuditBean.setRemark("" + tv_bz.getText().toString());
                // This type value is the only field that differs from the iv_jujue request, which
                // sends "3".
                postAuditBean.setType("2");
                getAudit(postAuditBean);
                break;
            case R.id.iv_jujue:
                postAuditBean = new PostAuditBean();
                postAuditBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                postAuditBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postAuditBean.setApplyId(id);
                postAuditBean.setRemark("" + tv_bz.getText().toString());
                postAuditBean.setType("3");
                getAudit(postAuditBean);
                break;
            // If getAuditIndex has not succeeded yet, tv_bg_zh still holds its layout text, and
            // that text is what gets dialed.
            case R.id.iv_phone:
                // 先去创建一个intent 可以调用dial 方法
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. The number is taken from tv_bg_zh's text without its label.
                Uri data = Uri.parse("tel:" + tv_bg_zh.getText().toString().replace("变更账号：", ""));
                // 把数据添加到intent里去
                intent.setData(data);
                //开始执行这个intent
                startActivity(intent);

                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    private TextView tv_number;
    /**
     * Replaced by a new instance each time iv_tongguo or iv_jujue is tapped.
     */
    private PostAuditBean postAuditBean;

    /**
     * Unlike the read-only detail screen, this fills the current-account and changed-account
     * labels and the list, but not the time or the remark. The phone icon reads its number from
     * the changed-account label.
     */
    public void getAuditIndex(PostAuditIndexBean postAuditIndexBean) {
        HttpSubscribe.getAuditIndex(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postAuditIndexBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                LogUtils.e(json);
                jsonAuditIndexBean = baseGson.fromJson(json, JsonAuditIndexBean.class);
                tv_xc_zh.setText("现存账号：" + jsonAuditIndexBean.getPreMobile());
                tv_bg_zh.setText("变更账号：" + jsonAuditIndexBean.getMobile());
                shenHeXqAdapter.setNewData(jsonAuditIndexBean.getApplyList());
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(ShenHeXQActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, ShenHeXQActivity.this));

    }

    /**
     * Sends the decision. On success it shows the "审核完成" toast and finishes, which returns to the
     * previous screen. On a fault the screen stays open with the remark intact, so the tap can be
     * repeated.
     */
    public void getAudit(PostAuditBean postAuditBean) {
        HttpSubscribe.getAudit(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postAuditBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                LogUtils.e(json);
                Toast.makeText(ShenHeXQActivity.this, "审核完成", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(ShenHeXQActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, ShenHeXQActivity.this));

    }

    @Override
    protected void initDate() {

    }
}
