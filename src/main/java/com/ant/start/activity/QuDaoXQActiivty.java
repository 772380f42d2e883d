/*
 * Shows one channel's details and its follow-up records, looked up by the "id" extra. onResume
 * calls post() each time the screen is shown, so the first load and every return from the edit
 * screen fetch fresh data. post() builds the request from the channel id, a fixed size and stored
 * ids, and getFindChannelById sends it. On success it fills the totals, channel fields and
 * follow-up list; on failure it only shows a toast and leaves the views as they were.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.QuDaoXQGenJinAdapter;
import com.ant.start.bean.FindChannelByIdBean;
import com.ant.start.bean.PostFindChannelByIdBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.List;

public class QuDaoXQActiivty extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_name;
    private TextView tv_right;
    private RecyclerView rv_liebiaoId;
    private QuDaoXQGenJinAdapter quDaoAdapter;
    private TextView tv_right1;
    private TextView tv_right2;
    private TextView tv_right3;
    private TextView tv_qudao_name;
    private TextView tv_address;
    private TextView tv_mark_name;
    private TextView tv_lx_l;
    private TextView tv_zw_1;
    private TextView tv_phone_1;
    private TextView tv_lx_2;
    private TextView tv_zw_2;
    private TextView tv_phone_2;
    private TextView tv_bz;
    private PostFindChannelByIdBean postFindChannelByIdBean;
    /**
     * Channel id from the launching intent, reused for the detail request and passed on to the
     * edit screen.
     */
    private String id = "";
    private FindChannelByIdBean findChannelByIdBean;
    /**
     * Follow-up entries from the latest response, handed straight to the adapter.
     */
    private List<FindChannelByIdBean.UpdateDetailsBean> updateDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any request is made, since the first post() happens in onResume, after
        // onCreate; a missing key gives an empty id.
        id = getIntent().getExtras().getString("id", "");
        setContentView(R.layout.activity_qu_dao_xq);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("渠道详情");

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("修改");
        tv_right.setOnClickListener(this);

        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_qudao_name = (TextView) findViewById(R.id.tv_qudao_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_mark_name = (TextView) findViewById(R.id.tv_mark_name);

        tv_right1 = (TextView) findViewById(R.id.tv_right1);
        tv_right2 = (TextView) findViewById(R.id.tv_right2);
        tv_right3 = (TextView) findViewById(R.id.tv_right3);

        tv_lx_l = (TextView) findViewById(R.id.tv_lx_l);
        tv_zw_1 = (TextView) findViewById(R.id.tv_zw_1);
        tv_phone_1 = (TextView) findViewById(R.id.tv_phone_1);

        tv_lx_2 = (TextView) findViewById(R.id.tv_lx_2);
        tv_zw_2 = (TextView) findViewById(R.id.tv_zw_2);
        tv_phone_2 = (TextView) findViewById(R.id.tv_phone_2);

        tv_bz = (TextView) findViewById(R.id.tv_bz);

        rv_liebiaoId = (RecyclerView) findViewById(R.id.rv_liebiao);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);//高度自适应
        rv_liebiaoId.setLayoutManager(layoutManager);
        // The adapter stays empty until the first successful response supplies data.
        quDaoAdapter = new QuDaoXQGenJinAdapter(R.layout.item_qu_dao_xq_genjin_adapter);
        rv_liebiaoId.setAdapter(quDaoAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // No request is made in onCreate, so this call does the initial load and also reloads
        // after returning from AddQuDaoActivity.
        post();
    }

    @Override
    protected void initDate() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // Passing the current id opens AddQuDaoActivity for this channel rather than for a
                // new one.
                startActivity(new Intent(QuDaoXQActiivty.this, AddQuDaoActivity.class).putExtra("id", id));
                break;

        }
    }


    private void post() {
        postFindChannelByIdBean = new PostFindChannelByIdBean();
        postFindChannelByIdBean.setChannelId(id);
        // The size is fixed at 500 and no page is sent, so this screen makes one request with no
        // paging.
        postFindChannelByIdBean.setSize("500");
        postFindChannelByIdBean.setStoreId(ShareUtils.getString(QuDaoXQActiivty.this, "storeId", ""));
        postFindChannelByIdBean.setUserId(ShareUtils.getString(QuDaoXQActiivty.this, "userId", ""));
        getFindChannelById(postFindChannelByIdBean);
    }

    /**
     * 获取渠道详情
     *
     * @param postFindChannelByIdBean
     */
    public void getFindChannelById(PostFindChannelByIdBean postFindChannelByIdBean) {
        // Encrypted and wrapped in the same way as the list request: JSON from baseGson, then
        // RSAUtil.encryptByPublic, then getStartMapUtils.getStart.
        HttpSubscribe.getFindChannelById(getStartMapUtils.getStart(QuDaoXQActiivty.this, RSAUtil.encryptByPublic(baseGson.toJson(postFindChannelByIdBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

                    @Override
                    public void onSuccess(String result) {
                        // The three totals come from the channel amount section and the text
                        // fields from the channel section of the same response.
                        findChannelByIdBean = baseGson.fromJson(result, FindChannelByIdBean.class);
                        updateDetails = findChannelByIdBean.getUpdateDetails();
                        tv_right1.setText("流量数：" + findChannelByIdBean.getChannelAmount().getFlowCount());
                        tv_right2.setText("转化数：" + findChannelByIdBean.getChannelAmount().getFlowNumber());
                        tv_right3.setText("转化金额：" + findChannelByIdBean.getChannelAmount().getFlowPrice());
                        tv_qudao_name.setText("渠道名称：" + findChannelByIdBean.getChannel().getChannelName());
                        tv_address.setText("地址：" + findChannelByIdBean.getChannel().getAddress());
                        tv_mark_name.setText("市场人员：" + findChannelByIdBean.getChannel().getRealname());

                        // There are two contact slots, each with name, position and phone; string
                        // concatenation shows "null" for any field the response leaves out.
                        tv_lx_l.setText("渠道联系人1：" + findChannelByIdBean.getChannel().getNameOne());
                        tv_zw_1.setText("职位：" + findChannelByIdBean.getChannel().getPositionOne());
                        tv_phone_1.setText("手机号：" + findChannelByIdBean.getChannel().getPhoneOne());


                        tv_lx_2.setText("渠道联系人2：" + findChannelByIdBean.getChannel().getNameTwo());
                        tv_zw_2.setText("职位：" + findChannelByIdBean.getChannel().getPositionTwo());
                        tv_phone_2.setText("手机号：" + findChannelByIdBean.getChannel().getPhoneTwo());

                        tv_bz.setText("备注：" + findChannelByIdBean.getChannel().getRemark());


                        // Replacing rather than appending keeps repeated onResume loads from
                        // duplicating rows.
                        quDaoAdapter.setNewData(updateDetails);

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Views keep whatever the last successful load put in them, or their
                        // layout defaults if there was none.
                        Toast.makeText(QuDaoXQActiivty.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }));
    }


}
