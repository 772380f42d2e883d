/*
 * A form that either creates a new channel or edits an existing one, chosen by the "id" extra read
 * in onCreate. With an empty id the screen is in add mode: the title shows the add text and
 * nothing is loaded. With a non-empty id, post builds a lookup request and getFindChannelById
 * fills every field from the server's reply. Confirming validates the required fields and then
 * builds either a save bean or a modify bean from the same inputs. Each request is serialized with
 * baseGson, encrypted with RSAUtil.encryptByPublic and sent through HttpSubscribe, and a
 * successful reply closes the screen.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.FindChannelByIdBean;
import com.ant.start.bean.PostFindChannelByIdBean;
import com.ant.start.bean.PostModifiedChannelBean;
import com.ant.start.bean.PostSaveChannelBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

/**
 * 新增渠道或者修改渠道
 */


public class AddQuDaoActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_qudao_name;
    private EditText et_qudao_address;
    private EditText et_man1;
    private EditText ev_zw1;
    private EditText ev_phone1;
    private EditText et_man2;
    private EditText et_zw2;
    private EditText ev_phone_2;
    private EditText tv_bz;
    private PostSaveChannelBean postSaveChannelBean;
    private PostModifiedChannelBean postModifiedChannelBean;
    /**
     * Holds the channel id from the launching intent. An empty string selects add mode; any other
     * value is the channel being edited and is sent as channelId on lookup and modify.
     */
    private String id = "";
    private PostFindChannelByIdBean postFindChannelByIdBean;
    private FindChannelByIdBean findChannelByIdBean;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is used without a null check, so the launching intent must carry an extras
        // bundle. A bundle with no "id" entry yields "" and therefore add mode.
        id = getIntent().getExtras().getString("id", "");
        setContentView(R.layout.activity_add_qu_dao);
        // The id has to be read before initDate runs, because initDate branches on it.
        initView();
        initDate();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        this.findViewById(R.id.rl_quxiao).setOnClickListener(this);
        this.findViewById(R.id.rl_back).setOnClickListener(this);
        this.findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        et_qudao_name = (EditText) this.findViewById(R.id.et_qudao_name);
        et_qudao_address = (EditText) this.findViewById(R.id.et_qudao_address);
        et_man1 = (EditText) this.findViewById(R.id.et_man1);
        ev_zw1 = (EditText) this.findViewById(R.id.ev_zw1);
        ev_phone1 = (EditText) this.findViewById(R.id.ev_phone1);
        et_man2 = (EditText) this.findViewById(R.id.et_man2);
        et_zw2 = (EditText) this.findViewById(R.id.et_zw2);
        ev_phone_2 = (EditText) this.findViewById(R.id.ev_phone_2);
        tv_bz = (EditText) this.findViewById(R.id.tv_bz);
    }

    @Override
    protected void initDate() {
        // equals("") is safe to call here because getString with a default never returns null.
        if (id.equals("")) {
            tv_title.setText("添加渠道");
        } else {
            tv_title.setText("修改渠道");
            // In edit mode the form is filled asynchronously, so anything typed before the reply
            // arrives is overwritten by getFindChannelById.
            post();

        }
    }

    @Override
    public void onClick(View view) {
        // Cancel and back both close the screen without sending anything.
        switch (view.getId()) {
            case R.id.rl_quxiao:
                finish();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_querenduihuan:
                // Checks run in order and stop at the first failure: name, then address, then all
                // three contact-1 fields together, then the remark. The contact-2 fields are
                // optional and are sent as typed, even when empty. For example, if the name is
                // filled and the address is empty, only the address prompt appears.
                if (et_qudao_name.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入渠道名称", Toast.LENGTH_SHORT).show();
                } else if (et_qudao_address.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入渠道地址", Toast.LENGTH_SHORT).show();

                } else if (et_man1.getText().toString().equals("") || ev_zw1.getText().toString().equals("") || ev_phone1.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入联系人1的姓名、职位和电话", Toast.LENGTH_SHORT).show();
                } else if (tv_bz.getText().toString().equals("")) {
                    Toast.makeText(this, "备注", Toast.LENGTH_SHORT).show();
                } else {
                    // Both beans are built from the same inputs. Only the modify bean carries
                    // channelId, so the mode fixed at launch decides which endpoint is called.
                    if (id.equals("")) {
                        postSaveChannelBean = new PostSaveChannelBean();
                        postSaveChannelBean.setChannelName(et_qudao_name.getText().toString());
                        postSaveChannelBean.setAddress(et_qudao_address.getText().toString());
                        postSaveChannelBean.setNameOne(et_man1.getText().toString());
                        postSaveChannelBean.setPhoneOne(ev_phone1.getText().toString());
                        postSaveChannelBean.setPositionOne(ev_zw1.getText().toString());
                        postSaveChannelBean.setRemark(tv_bz.getText().toString());
                        postSaveChannelBean.setNameTwo(et_man2.getText().toString());
                        postSaveChannelBean.setPhoneTwo(ev_phone_2.getText().toString());
                        postSaveChannelBean.setPositionTwo(et_zw2.getText().toString());
                        // userId and storeId are read from shared storage and default to "" when
                        // unset.
                        postSaveChannelBean.setUserId(ShareUtils.getString(this, "userId", ""));
                        postSaveChannelBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                        getSaveChannel(postSaveChannelBean);
                    } else {
                        postModifiedChannelBean = new PostModifiedChannelBean();
                        postModifiedChannelBean.setChannelName(et_qudao_name.getText().toString());
                        postModifiedChannelBean.setAddress(et_qudao_address.getText().toString());
                        postModifiedChannelBean.setNameOne(et_man1.getText().toString());
                        postModifiedChannelBean.setPhoneOne(ev_phone1.getText().toString());
                        postModifiedChannelBean.setPositionOne(ev_zw1.getText().toString());
                        postModifiedChannelBean.setRemark(tv_bz.getText().toString());
                        postModifiedChannelBean.setNameTwo(et_man2.getText().toString());
                        postModifiedChannelBean.setPhoneTwo(ev_phone_2.getText().toString());
                        postModifiedChannelBean.setPositionTwo(et_zw2.getText().toString());
                        postModifiedChannelBean.setUserId(ShareUtils.getString(this, "userId", ""));
                        postModifiedChannelBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                        postModifiedChannelBean.setChannelId(id);
                        getModifiedChannel(postModifiedChannelBean);
                    }
                }
                break;
        }
    }

    /**
     * 新增渠道
     */
    public void getSaveChannel(PostSaveChannelBean postSaveChannelBean) {
        // The bean is turned into JSON, encrypted, and wrapped by getStartMapUtils.getStart with
        // this activity before HttpSubscribe.getSaveChannel sends it.
        String data = RSAUtil.encryptByPublic(baseGson.toJson(postSaveChannelBean));
        HttpSubscribe.getSaveChannel(getStartMapUtils.getStart(this, data), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(AddQuDaoActivity.this, "添加渠道成功", Toast.LENGTH_SHORT).show();
                // On success the screen closes. On failure it stays open, so the input can be
                // corrected and confirmed again.
                finish();
            }

            @Override
            public void onFault(String msg) {
                Toast.makeText(AddQuDaoActivity.this, msg + "", Toast.LENGTH_SHORT).show();
            }
        }, this));
    }

    /**
     * 修改渠道
     */
    public void getModifiedChannel(PostModifiedChannelBean postModifiedChannelBean) {
        // Uses the same pipeline as getSaveChannel, but sends the request to the modify endpoint.
        String data = RSAUtil.encryptByPublic(baseGson.toJson(postModifiedChannelBean));
        HttpSubscribe.getModifiedChannel(getStartMapUtils.getStart(this, data), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(AddQuDaoActivity.this, "修改渠道成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFault(String msg) {
                Toast.makeText(AddQuDaoActivity.this, msg + "", Toast.LENGTH_SHORT).show();
            }
        }, this));
    }

    /**
     * 修改页查看
     */
    public void getFindChannelById(PostFindChannelByIdBean postFindChannelByIdBean) {
        String data = RSAUtil.encryptByPublic(baseGson.toJson(postFindChannelByIdBean));
        // Unlike the save and modify calls, this OnSuccessAndFaultSub is built without the
        // activity as a second argument.
        HttpSubscribe.getFindChannelById(getStartMapUtils.getStart(this, data), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {

                // Each field is replaced with the value from getChannel() of the parsed bean, so
                // the form shows the stored record before editing.
                findChannelByIdBean = baseGson.fromJson(json, FindChannelByIdBean.class);
                //刷新页面内容
                et_qudao_name.setText(findChannelByIdBean.getChannel().getChannelName());
                et_qudao_address.setText(findChannelByIdBean.getChannel().getAddress());
                et_man1.setText(findChannelByIdBean.getChannel().getNameOne());
                ev_zw1.setText(findChannelByIdBean.getChannel().getPositionOne());
                ev_phone1.setText(findChannelByIdBean.getChannel().getPhoneOne());
                et_man2.setText(findChannelByIdBean.getChannel().getNameTwo());
                et_zw2.setText(findChannelByIdBean.getChannel().getPositionTwo());
                ev_phone_2.setText(findChannelByIdBean.getChannel().getPhoneTwo());
                tv_bz.setText(findChannelByIdBean.getChannel().getRemark());
            }

            @Override
            public void onFault(String msg) {
                // A failed lookup leaves the form as it was but still in edit mode, so confirming
                // would still send a modify request for this id.
                Toast.makeText(AddQuDaoActivity.this, msg + "", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Builds the lookup request from the channel id, a fixed size of "500", and the stored storeId
     * and userId, then sends it. It is called only from initDate, in edit mode.
     */
    private void post() {
        postFindChannelByIdBean = new PostFindChannelByIdBean();
        postFindChannelByIdBean.setChannelId(id);
        postFindChannelByIdBean.setSize("500");
        postFindChannelByIdBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postFindChannelByIdBean.setUserId(ShareUtils.getString(this, "userId", ""));
        getFindChannelById(postFindChannelByIdBean);
    }
}
