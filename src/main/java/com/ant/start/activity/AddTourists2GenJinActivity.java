/*
 * Records a follow-up for an existing user. The user looks up a phone, picks a status from a list
 * the server returns, picks two dates, and the content is sent through
 * AddTourists2GenJinPresenter. The activity attaches itself to the presenter in onCreate and
 * detaches in onDestroy. Each network call started in onClick returns through one of the view
 * callbacks followStatus, findUserByPhone or FollowHistory. Dates, the chosen status id and the
 * lookup result are kept in fields that the confirm tap checks before building a
 * PostAddFollowHistoryBean, and one DatePickerDialog callback serves both date rows, with ynTime
 * telling which row is being set.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.adapter.ChooseGenJinTypeAdapter;
import com.ant.start.bean.FindUserByPhoneBean;
import com.ant.start.bean.FollowStatusBean;
import com.ant.start.bean.PhoneBean;
import com.ant.start.bean.PostAddFollowHistoryBean;
import com.ant.start.bean.StoreIDbean;
import com.ant.start.isinterface.AddTouristiGenJinView;
import com.ant.start.presenter.AddTourists2GenJinPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.GenJinZTDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;
import java.util.List;

public class AddTourists2GenJinActivity extends BaseActivity implements View.OnClickListener, AddTouristiGenJinView, DatePickerDialog.OnDateSetListener {
    private GenJinZTDialog genJinZTDialog;
    private TextView tv_name;
    private ChooseGenJinTypeAdapter chooseGenJinTypeAdapter;
    private TextView tv_time;
    private TextView tv_type;
    private TextView tv_genjintime;
    private Calendar calendar;
    private DatePickerDialog dialog;
    /**
     * True while the follow-up date is being picked and false for the next follow-up date;
     * onDateSet reads it to choose which field to fill.
     */
    private boolean ynTime;
    /**
     * Both dates stay empty until a date is picked, and the confirm checks treat an empty string
     * as not chosen.
     */
    private String genjinTime = "";
    private String zaicigenjinTime = "";
    /**
     * Id of the status picked in the dialog; an empty string means no status has been picked yet.
     */
    private String getJinId = "";
    private AddTourists2GenJinPresenter addTourists2GenJinPresenter;
    private EditText et_genjinneirong;
    private PostAddFollowHistoryBean postAddFollowHistoryBean;
    private EditText et_phone;
    private FindUserByPhoneBean findUserByPhoneBean;
    /**
     * map holds the last lookup result and searchedPhone the text it was searched with; together
     * they show that the current phone was looked up.
     */
    private FindUserByPhoneBean.MapBean map;
    private String searchedPhone;
    private PhoneBean phoneBean;
    private List<FollowStatusBean.FollowListBean> followList;
    private StoreIDbean storeIDbean;
    private FollowStatusBean followStatusBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_genjin2);
        addTourists2GenJinPresenter = new AddTourists2GenJinPresenter();
        // The presenter gets this view and context before any request is made, and detachView in
        // onDestroy ends that link.
        addTourists2GenJinPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        addTourists2GenJinPresenter.detachView();
    }

    @Override
    protected void initView() {
        genJinZTDialog = new GenJinZTDialog(this, R.style.dialog, "跟进状态");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.tv_timegejin).setOnClickListener(this);
        findViewById(R.id.tv_timexiacigenjin).setOnClickListener(this);
        findViewById(R.id.rl_genjinzhuangtai).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        et_genjinneirong = findViewById(R.id.et_genjinneirong);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_type = findViewById(R.id.tv_type);
        tv_genjintime = findViewById(R.id.tv_genjintime);
        et_phone = findViewById(R.id.et_phone);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_search:
                phoneBean = new PhoneBean();
                phoneBean.setPhone(et_phone.getText().toString());
                searchedPhone = et_phone.getText().toString();
                // Clearing map before the request means an old result cannot pass the confirm
                // check while the new lookup is pending or when it finds no user.
                map = null;
                addTourists2GenJinPresenter.findUserByPhone(phoneBean);
                break;
            case R.id.rl_genjinzhuangtai:
                // Each tap requests the status list for this store and user again; the dialog
                // opens when followStatus receives the reply, not here.
                storeIDbean = new StoreIDbean();
                storeIDbean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                storeIDbean.setUserId(ShareUtils.getString(this, "userId", ""));
                addTourists2GenJinPresenter.followStatus(storeIDbean);
                break;
            case R.id.rl_querenduihuan:
                postAddFollowHistoryBean = new PostAddFollowHistoryBean();
                // Checks run in this fixed order, and the first failure shows its own message with
                // nothing sent. map is set by findUserByPhone and cleared on each new search.
                // The check passes only while the phone text matches the phone last searched.
                if (!et_phone.getText().toString().equals("")) {
                    if (!genjinTime.equals("")) {
                        if (!zaicigenjinTime.equals("")) {
                            if (!getJinId.equals("")) {
                                if (!et_genjinneirong.getText().toString().equals("")) {
                                    if (map != null && et_phone.getText().toString().equals(searchedPhone)) {
                                        // The status sent is the id picked in the dialog, not the
                                        // name shown; storeId and userId come from shared
                                        // preferences with an empty default.
                                        postAddFollowHistoryBean.setContent(et_genjinneirong.getText().toString());
                                        postAddFollowHistoryBean.setPhone(et_phone.getText().toString());
                                        postAddFollowHistoryBean.setFollowTime(genjinTime);
                                        postAddFollowHistoryBean.setStatus(getJinId + "");
                                        postAddFollowHistoryBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                                        postAddFollowHistoryBean.setNextTime(zaicigenjinTime);
                                        postAddFollowHistoryBean.setUserId(ShareUtils.getString(this, "userId", ""));
                                        addTourists2GenJinPresenter.addFollowHistory(postAddFollowHistoryBean);
                                    } else {
                                        Toast.makeText(this, "请根据手机号码查询用户信息", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(this, "请填写备注信息", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "请选择跟进状态", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请填写再次跟进时间", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请填写跟进时间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_timegejin:
                ynTime = true;
                // The picker starts on today's date; Calendar months count from 0, which onDateSet
                // corrects.
                calendar = Calendar.getInstance();
                dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.tv_timexiacigenjin:
                ynTime = false;
                calendar = Calendar.getInstance();
                dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
        }
    }

    @Override
    public void followStatus(String result) {
        LogUtils.e(result);
        // Parses the reply with baseGson, and followList is replaced on every call.
        followStatusBean = baseGson.fromJson(result, FollowStatusBean.class);
        followList = followStatusBean.getFollowList();
        // If the dialog is already showing, the response refreshes its data.
        if (genJinZTDialog.isShowing()) {
            chooseGenJinTypeAdapter.setNewData(followList);
        } else {
            genJinZTDialog.show();
            if (genJinZTDialog != null) {
                // The adapter is taken from the dialog only once and gets its click listener then;
                // the listener reads the followList field at click time, so a position indexes the
                // list loaded last.
                if (chooseGenJinTypeAdapter == null) {
                    chooseGenJinTypeAdapter = genJinZTDialog.getRV_choose();
                    chooseGenJinTypeAdapter.setNewData(followList);
                    chooseGenJinTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A pick stores the item's id for the request, shows its name in
                            // tv_type and closes the dialog.
                            getJinId = followList.get(position).getId();
                            tv_type.setText(followList.get(position).getName());
                            genJinZTDialog.dismiss();
                        }
                    });
                } else {
                    chooseGenJinTypeAdapter.setNewData(followList);
                }

            }
        }
    }

    @Override
    public void findUserByPhone(String result) {
        LogUtils.e(result);
        findUserByPhoneBean = baseGson.fromJson(result, FindUserByPhoneBean.class);
        // The name is shown only when map is present. A missing nickname is shown as the
        // text "null".
        map = findUserByPhoneBean.getMap();
        if (map != null) {
            tv_name.setText(map.getNickName() + "");
        }
    }

    @Override
    public void FollowHistory(String result) {
        // Called after the follow-up is saved: the screen closes and a success toast is shown.
        finish();
        Toast.makeText(this, "添加跟进成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        if (ynTime) {
            // The picker's month counts from 0, so 1 is added: an index of 2 becomes 3, giving
            // year-3-day with no zero padding, and this same string is shown and sent.
            genjinTime = year + "-" + (month + 1) + "-" + dayOfMonth;
            tv_time.setText(genjinTime);
        } else {
            zaicigenjinTime = year + "-" + (month + 1) + "-" + dayOfMonth;
            tv_genjintime.setText(zaicigenjinTime);
        }
    }

}
