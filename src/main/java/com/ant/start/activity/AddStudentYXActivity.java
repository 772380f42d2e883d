/*
 * A form screen that gathers a person's name, phone, sex, birthday and remark, plus market,
 * channel and counselor ids picked from dialogs, and submits them as a PostAddIntentionBean
 * through AddStudentYXPresenter. Click handlers build request beans using the userId and storeId
 * kept in ShareUtils, and hand them to the presenter. The view callbacks either raise the check
 * flags ynAdd and ynAddTJ, or parse a JSON reply with baseGson and fill a picker dialog. Editing
 * either phone field clears its flag, so submit is accepted only after the current numbers have
 * been checked. The presenter is attached in onCreate and detached in onDestroy, and a successful
 * submit closes the screen.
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
import com.ant.start.adapter.MyChooseGWAdapter;
import com.ant.start.adapter.MyChooseMarkAdapter;
import com.ant.start.adapter.MyChooseQDAdapter;
import com.ant.start.bean.PostAddIntentionBean;
import com.ant.start.bean.PostAddVisitorBean;
import com.ant.start.bean.PostGWBean;
import com.ant.start.bean.PostQueryByMobileBean;
import com.ant.start.bean.PostQueryStoreChannelBean;
import com.ant.start.bean.PostQueryStoreMarketBean;
import com.ant.start.bean.QueryStoreChannelBean;
import com.ant.start.bean.QueryStoreCounselorBean;
import com.ant.start.bean.QueryStoreMarketBean;
import com.ant.start.isinterface.AddStudentYXView;
import com.ant.start.presenter.AddStudentYXPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.view.weiget.MyChooseGWDialog;
import com.ant.start.view.weiget.MyChooseMarkDialog;
import com.ant.start.view.weiget.MyChooseQDDialog;
import com.ant.start.view.weiget.UpdateSexDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for the form's rows, as the AddStudentYXView the presenter reports
 * to, and as the listener for the birthday DatePickerDialog.
 */
public class AddStudentYXActivity extends BaseActivity implements View.OnClickListener, AddStudentYXView, DatePickerDialog.OnDateSetListener {

    private UpdateSexDialog updateSexDialog;
    private AddStudentYXPresenter addStudentPresenter;
    /**
     * tv_bz is the editable remark field; its length is mirrored into tv_number as a counter out
     * of 40.
     */
    private EditText tv_bz, et_name, et_cell_phone;
    private TextView tv_number, tv_sex, tv_guwen, tv_time;
    private MyChooseMarkDialog myChooseMarkDialog;
    private MyChooseQDDialog myChooseQDDialog;
    private MyChooseGWDialog myChooseGWDialog;

    private PostQueryStoreMarketBean postQueryStoreMarketBean;
    private QueryStoreMarketBean queryStoreMarketBean;
    private PostQueryStoreChannelBean postQueryStoreChannelBean;
    private QueryStoreChannelBean queryStoreChannelBean;
    private PostGWBean postGWBean;
    private QueryStoreCounselorBean queryStoreCounselorBean;
    private PostAddVisitorBean postAddVisitorBean;

    private PostAddIntentionBean postAddIntentionBean;
    private PostQueryByMobileBean postQueryByMobileBean,postQueryByMobileBean1;
    private List<QueryStoreMarketBean.MarketListBean> marketList;
    private List<QueryStoreChannelBean.ChannelListBean> channelList;
    private List<QueryStoreCounselorBean.AdminListBean> adminList;

    private MyChooseMarkAdapter myChooseMarkAdapter;
    private MyChooseQDAdapter myChooseQDAdapter;
    private MyChooseGWAdapter myChooseGWAdapter;


    /**
     * Set true only in getReferrerByMobile and cleared by any edit to tv_tj_choose. Submit checks
     * it only when the referrer field is non-empty.
     */
    private boolean ynAddTJ = false;
    /**
     * Set true only by getQueryByMobile, and set back to false when the phone text changes. Submit refuses to send
     * until it is true.
     */
    private boolean ynAdd = false;
    /**
     * markId and qdId stay empty until an item is picked in their dialogs, and an empty value is
     * what gets submitted if none is picked.
     */
    private String markId = "";
    private String qdId = "";
    /**
     * Unlike the two ids above, this starts as null and is passed to setCounselorId as null if no
     * counselor was picked.
     */
    private String gwID;
    /**
     * A new picker is built on every tap of tv_sr_choose.
     */
    private DatePickerDialog dialog;
    /**
     * Read once in initView and never moved, so the picker always opens at the date the screen was
     * created, not at the last picked date.
     */
    private Calendar calendar;
    private TextView tv_kcgw,tv_sc_choose,tv_qd_choose,tv_sr_choose,tv_tj_choose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student_yx);
        // The presenter must exist and be attached before any click can reach it, so this happens
        // before the listeners are set in initView.
        addStudentPresenter = new AddStudentYXPresenter();
        addStudentPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here lets the presenter drop its reference to this activity once the screen is
        // gone.
        addStudentPresenter.detachView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        // rl_querenduihuan is the submit button; rl_jianyan and rl_jianyan_tjr start the server
        // checks of the member phone and the referrer phone.
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        findViewById(R.id.rl_quxiao).setOnClickListener(this);
        findViewById(R.id.rl_jianyan).setOnClickListener(this);
        findViewById(R.id.rl_jianyan_tjr).setOnClickListener(this);
        tv_kcgw = (TextView) findViewById(R.id.tv_kcgw);
        tv_guwen = (TextView) findViewById(R.id.tv_guwen);
        tv_guwen.setOnClickListener(this);

        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_sc_choose = (TextView) findViewById(R.id.tv_sc_choose);
        tv_sc_choose.setOnClickListener(this);
        tv_qd_choose = (TextView) findViewById(R.id.tv_qd_choose);
        tv_qd_choose.setOnClickListener(this);
        tv_sr_choose = (TextView) findViewById(R.id.tv_sr_choose);
        // tv_tj_choose is read as the referrer's phone number both when it is checked and when it
        // is submitted.
        tv_tj_choose = (TextView) findViewById(R.id.tv_tj_choose);
        tv_sr_choose.setOnClickListener(this);
        // Any edit after a successful check drops ynAddTJ, so a number changed after its check has
        // to be checked again.
        tv_tj_choose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ynAddTJ = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added before zero-padding. A MONTH of 2 gives
        // "03". The day is zero-padded as well.
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            tv_sr_choose.setText(calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1) + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "-0" : "-") + calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            tv_sr_choose.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "-0" : "-") + calendar.get(Calendar.DAY_OF_MONTH));
        }

        updateSexDialog = new UpdateSexDialog(this, R.style.dialog);
        myChooseMarkDialog = new MyChooseMarkDialog(this, R.style.dialog, "选择市场人员");
        myChooseQDDialog = new MyChooseQDDialog(this, R.style.dialog, "选择渠道");
        myChooseGWDialog = new MyChooseGWDialog(this, R.style.dialog, "选择顾问");
        tv_number = (TextView) findViewById(R.id.tv_number);


        // Shows today in dot-separated form; this text is not used in the submit request.
        tv_time.setText(TimeUtils.getYear() + "." + TimeUtils.getMonth() + "." + TimeUtils.getDay());

        et_name = (EditText) findViewById(R.id.et_name);

        et_cell_phone = (EditText) findViewById(R.id.et_cell_phone);
        et_cell_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ynAdd = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_bz = (EditText) findViewById(R.id.tv_bz);

        tv_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters in the remark: "abc" shows "3/40". The counter only reports
                // the length and does not cut the text.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
            case R.id.rl_quxiao:
                finish();
                break;
            case R.id.rl_jianyan:
                // Only emptiness is tested here; any non-empty text is sent to the server for the
                // check.
                if (et_cell_phone.getText().toString().equals("")) {
                    Toast.makeText(this, "验证的手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                postQueryByMobileBean = new PostQueryByMobileBean();
                postQueryByMobileBean.setPhone(et_cell_phone.getText().toString());
                // ShareUtils falls back to "" when userId or storeId were never stored, and that
                // empty value is sent.
                postQueryByMobileBean.setUserId(ShareUtils.getString(this,"userId",""));
                postQueryByMobileBean.setStoreId(ShareUtils.getString(this,"storeId",""));
                addStudentPresenter.getQueryByMobile(postQueryByMobileBean);
                break;
            case R.id.rl_jianyan_tjr:
                if (tv_tj_choose.getText().toString().equals("")) {
                    // The referrer check shows the same empty-number message as the member phone
                    // check.
                    Toast.makeText(this, "验证的手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                postQueryByMobileBean1 = new PostQueryByMobileBean();
                postQueryByMobileBean1.setPhone(tv_tj_choose.getText().toString());
                postQueryByMobileBean1.setUserId(ShareUtils.getString(this,"userId",""));
                postQueryByMobileBean1.setStoreId(ShareUtils.getString(this,"storeId",""));
                // ynAddTJ becomes true only in the view callback getReferrerByMobile, never in
                // this branch.
                addStudentPresenter.getReferrerByMobile(postQueryByMobileBean1);
                break;
            case R.id.rl_querenduihuan:
                // Checks run in order and the first failure shows its toast and stops: member
                // phone checked, then referrer checked when the referrer field is filled, then
                // name, then sex. With an empty referrer field the second check is skipped.
                if (!ynAdd) {
                    Toast.makeText(this, "用户号码没有检验或者没通过", Toast.LENGTH_SHORT).show();
                } else if (!tv_tj_choose.getText().toString().equals("") && !ynAddTJ) {
                    Toast.makeText(this, "推荐人号码没有检验或者没通过", Toast.LENGTH_SHORT).show();
                } else if (et_name.getText().toString().equals("")) {
                    Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if (tv_sex.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                } else {
                    postAddIntentionBean = new PostAddIntentionBean();
                    // Sends the "year-MM-dd" text from tv_sr_choose, which is today's date from
                    // initView unless a date was picked.
                    postAddIntentionBean.setBirthday(tv_sr_choose.getText().toString());
                    postAddIntentionBean.setChannelId(qdId);
                    postAddIntentionBean.setCounselorId(gwID);
                    // Only an exact match with "男" gives gender "1"; any other non-empty sex text
                    // gives "2".
                    if (tv_sex.getText().equals("男")) {
                        postAddIntentionBean.setGender("1");
                    } else {
                        postAddIntentionBean.setGender("2");
                    }
                    postAddIntentionBean.setMarketId(markId);
                    postAddIntentionBean.setPhone(et_cell_phone.getText().toString());
                    postAddIntentionBean.setRealname(et_name.getText().toString());
                    // An empty referrer field is sent as an empty string.
                    postAddIntentionBean.setReferrerPhone(tv_tj_choose.getText().toString());
                    postAddIntentionBean.setRemark(tv_bz.getText().toString());
                    postAddIntentionBean.setStoreId(ShareUtils.getString(this,"storeId",""));
                    postAddIntentionBean.setUserId(ShareUtils.getString(this,"userId",""));
                    addStudentPresenter.getAddIntention(postAddIntentionBean);
                }
                break;
            case R.id.rl_sex:
                // Tapping the row while the dialog is open closes it. Each time it opens, a new
                // UpdateClickLsn is set on both choices.
                if (updateSexDialog.isShowing()) {
                    updateSexDialog.dismiss();
                } else {
                    updateSexDialog.show();
                    if (updateSexDialog != null) {
                        updateSexDialog.getTv_women().setOnClickListener(new UpdateClickLsn());
                        updateSexDialog.getTv_man().setOnClickListener(new UpdateClickLsn());
                    }
                }
                break;
            case R.id.tv_guwen:
                // The counselor list is fetched from the server on every tap; the dialog itself is
                // opened in getQueryStoreCounselor when the reply arrives.
                postGWBean = new PostGWBean();

                postGWBean.setUserId(ShareUtils.getString(this,"userId",""));
                postGWBean.setStoreId(ShareUtils.getString(this,"storeId",""));
                addStudentPresenter.getQueryStoreCounselor(postGWBean);
                break;
            case R.id.tv_qd_choose:
                postQueryStoreChannelBean = new PostQueryStoreChannelBean();
                postQueryStoreChannelBean.setUserId(ShareUtils.getString(this,"userId",""));
                postQueryStoreChannelBean.setStoreId(ShareUtils.getString(this,"storeId",""));
                addStudentPresenter.getQueryStoreChannel(postQueryStoreChannelBean);
                break;
            case R.id.tv_sc_choose:
                postQueryStoreMarketBean = new PostQueryStoreMarketBean();
                postQueryStoreMarketBean.setUserId(ShareUtils.getString(this,"userId",""));
                postQueryStoreMarketBean.setStoreId(ShareUtils.getString(this,"storeId",""));
                addStudentPresenter.getQueryStoreMarket(postQueryStoreMarketBean);
                break;
            case R.id.tv_sr_choose:
                // Calendar.MONTH is zero-based like the month argument of DatePickerDialog, so it
                // is passed without change.
                dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Writes the chosen sex text from string resources into tv_sex and closes the dialog; clicks
     * on other ids are ignored.
     */
    class UpdateClickLsn implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_man:
                    tv_sex.setText(getResources().getString(R.string.man));
                    updateSexDialog.dismiss();
                    break;
                case R.id.tv_women:
                    tv_sex.setText(getResources().getString(R.string.women));
                    updateSexDialog.dismiss();
                    break;
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // For months ten to twelve no month padding is needed: monthOfYear 11 with dayOfMonth 5
        // gives "year-12-05".
        if (monthOfYear + 1 < 10) {
            // monthOfYear is zero-based. For monthOfYear 2 and dayOfMonth 7 this writes "-03-07".
            // The day is padded in both branches.
            tv_sr_choose.setText(year + "-0" + (monthOfYear + 1) + (dayOfMonth < 10 ? "-0" : "-") + dayOfMonth);
        } else {
            tv_sr_choose.setText(year + "-" + (monthOfYear + 1) + (dayOfMonth < 10 ? "-0" : "-") + dayOfMonth);
        }
    }

    @Override
    public void getReferrerByMobile(String str) {
        // The reply text is not examined; reaching this callback alone marks the referrer number
        // as checked.
        ynAddTJ = true;
        Toast.makeText(this, "当前手机正确", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getQueryStoreMarket(String str) {
        LogUtils.e(str);
        // Parses the JSON reply into a QueryStoreMarketBean using baseGson, and keeps its market
        // list in the field.
        queryStoreMarketBean = baseGson.fromJson(str, QueryStoreMarketBean.class);
        marketList = queryStoreMarketBean.getMarketList();
        // If the dialog is already open, this reply only closes it and its list is not shown.
        if (myChooseMarkDialog.isShowing()) {
            myChooseMarkDialog.dismiss();
        } else {
            myChooseMarkDialog.show();
            if (myChooseMarkDialog != null) {
                // The adapter is taken from the dialog and given its click listener only once;
                // later replies just swap in new data.
                if (myChooseMarkAdapter == null) {
                    myChooseMarkAdapter = myChooseMarkDialog.getRV_choose();
                    myChooseMarkAdapter.setNewData(marketList);
                    // The listener reads the field marketList when an item is clicked, so after a
                    // later reply the position indexes the same newest list the adapter shows.
                    myChooseMarkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Stores the picked id for submit and shows the person's realname in
                            // the row.
                            markId = marketList.get(position).getId();
                            tv_sc_choose.setText(marketList.get(position).getRealname().toString());
                            myChooseMarkDialog.dismiss();
                        }
                    });
                } else {
                    myChooseMarkAdapter.setNewData(marketList);
                }
            }
        }
    }

    @Override
    public void getQueryStoreChannel(String str) {
        LogUtils.e(str);
        // Same pattern as the market picker: parse, keep the channel list in the field, then
        // toggle the dialog.
        queryStoreChannelBean = baseGson.fromJson(str, QueryStoreChannelBean.class);
        channelList = queryStoreChannelBean.getChannelList();
        if (myChooseQDDialog.isShowing()) {
            myChooseQDDialog.dismiss();
        } else {
            myChooseQDDialog.show();
            if (myChooseQDDialog != null) {
                if (myChooseQDAdapter == null) {
                    myChooseQDAdapter = myChooseQDDialog.getRV_choose();
                    myChooseQDAdapter.setNewData(channelList);
                    myChooseQDAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The picked channel id becomes qdId for submit and its channelName is
                            // shown in tv_qd_choose.
                            qdId = channelList.get(position).getId();
                            tv_qd_choose.setText(channelList.get(position).getChannelName().toString());
                            myChooseQDDialog.dismiss();
                        }
                    });
                } else {
                    myChooseQDAdapter.setNewData(channelList);
                }
            }
        }
    }

    @Override
    public void getQueryByMobile(String str) {
        // The reply text is not examined; reaching this callback alone marks the member phone as
        // checked and allows submit.
        ynAdd = true;
        Toast.makeText(this, "当前手机无账号可正常新增会员", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void getQueryStoreCounselor(String str) {
        LogUtils.e(str);
        // Same pattern again for counselors, with the list taken from getAdminList.
        queryStoreCounselorBean = baseGson.fromJson(str, QueryStoreCounselorBean.class);
        adminList = queryStoreCounselorBean.getAdminList();
        if (myChooseGWDialog.isShowing()) {
            myChooseGWDialog.dismiss();
        } else {
            myChooseGWDialog.show();
            if (myChooseGWDialog != null) {
                if (myChooseGWAdapter == null) {
                    myChooseGWAdapter = myChooseGWDialog.getRV_choose();
                    myChooseGWAdapter.setNewData(adminList);
                    myChooseGWAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The picked counselor id becomes gwID, replacing the null it starts
                            // with.
                            gwID = adminList.get(position).getId();
                            tv_guwen.setText(adminList.get(position).getRealname());
                            myChooseGWDialog.dismiss();
                        }
                    });
                } else {
                    myChooseGWAdapter.setNewData(adminList);
                }
            }
        }
    }

    @Override
    public void getAddIntention(String str) {
        // On a successful add the screen closes, so the form is not reused for a second entry.
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
