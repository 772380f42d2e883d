/*
 * Read-only detail screen for one application, named by the "id" intent extra. onCreate reads the
 * id before initView, because initView builds the request from it plus the stored storeId and
 * userId and fires getAuditIndex at once. The response fills the current-account, audit-time and
 * remark labels and replaces the list's data with the apply list. A failure only shows the error
 * message in a toast.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ShenHeXqAdapter;
import com.ant.start.bean.JsonAuditIndexBean;
import com.ant.start.bean.PostAuditIndexBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

public class ShenHeXQ2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as "" and stays non-null, because getString falls back to "" when the extras lack the
     * key.
     */
    private String id = "";
    private TextView tv_xc_zh;
    private TextView tv_gx_time;
    private TextView tv_bz;
    private RecyclerView rv_list;
    private ShenHeXqAdapter shenHeXqAdapter;
    private JsonAuditIndexBean jsonAuditIndexBean;
    private PostAuditIndexBean postAuditIndexBean;
    private TextView tv_title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_he_xq2);
        // Must come before initView, which puts this id in the request it sends.
        id = getIntent().getExtras().getString("id", "");
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_xc_zh = (TextView) findViewById(R.id.tv_xc_zh);
        tv_gx_time = (TextView) findViewById(R.id.tv_gx_time);
        tv_bz = (TextView) findViewById(R.id.tv_bz);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("审核详情");
        findViewById(R.id.rl_back).setOnClickListener(this);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);

        // A GridLayoutManager with one column lays the items out as a vertical list, and
        // auto-measure lets the RecyclerView size itself to its content.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rv_list.setLayoutManager(layoutManager);
        shenHeXqAdapter = new ShenHeXqAdapter(R.layout.item_zh_xq);
        rv_list.setAdapter(shenHeXqAdapter);
        postAuditIndexBean = new PostAuditIndexBean();
        // storeId and userId are read from ShareUtils with "" as the default, so a missing value
        // is sent as an empty string.
        postAuditIndexBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postAuditIndexBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postAuditIndexBean.setApplyId(id);
        getAuditIndex(postAuditIndexBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void getAuditIndex(PostAuditIndexBean postAuditIndexBean) {
        // Each request in these screens goes through the same steps: baseGson JSON, then
        // RSAUtil.encryptByPublic, then getStartMapUtils.getStart, then the HttpSubscribe call
        // with an OnSuccessAndFaultSub bound to this activity.
        HttpSubscribe.getAuditIndex(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postAuditIndexBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                LogUtils.e(json);
                jsonAuditIndexBean = baseGson.fromJson(json, JsonAuditIndexBean.class);
                tv_xc_zh.setText("现存账号：" + jsonAuditIndexBean.getPreMobile());
                tv_gx_time.setText("审核时间：" + jsonAuditIndexBean.getAuditDate());
                tv_bz.setText("备注：" + jsonAuditIndexBean.getReason());
                // setNewData replaces the adapter's whole list with the apply list instead of
                // appending to it.
                shenHeXqAdapter.setNewData(jsonAuditIndexBean.getApplyList());
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(ShenHeXQ2Activity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, ShenHeXQ2Activity.this));

    }


    @Override
    protected void initDate() {

    }
}
