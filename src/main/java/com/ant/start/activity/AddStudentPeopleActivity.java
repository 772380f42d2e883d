/*
 * Records one follow-up entry for a student and sends it to the server. onCreate reads the
 * student's name, phone, ids and a type from the launching intent, then initView builds the form
 * and initDate asks the server for the follow-up statuses allowed for that type. The loaded
 * statuses fill a one-column list inside a panel that the right header button shows and hides, and
 * tapping a row stores the chosen status id. The "next follow-up" field is filled from a date
 * picker. The confirm button checks the required fields, then builds a PostUserTrackBean and posts
 * it, closing the screen on success.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.AddTypeAdapter;
import com.ant.start.bean.AddStudentFollowStatusBean;
import com.ant.start.bean.PostGJTypeBean;
import com.ant.start.bean.PostUserTrackBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener and date-set listener, so every wired view and the date
 * picker dialog report back to onClick and onDateSet here.
 */
public class AddStudentPeopleActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private RelativeLayout ll_choose;
    private TextView tv_genjin, tv_youhui, tv_juese;
    private RecyclerView rl_choose;
    private TextView tv_1, tv_phone, tv_number;
    private EditText tv_bz;
    private Bundle extras;
    /**
     * name and phone are only displayed, while scheduleId is copied into the submitted follow-up
     * entry.
     */
    private String name, phone, scheduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student_people);
        extras = getIntent().getExtras();
        name = extras.getString("name", "");
        gJtype = extras.getString("type", "");
        phone = extras.getString("phone", "");
        mealcardid = extras.getString("mealcardid", "");
        userid = extras.getString("userid", "");
        scheduleId = extras.getString("scheduleId", "");
        // initView must run before initDate, because the status request's success callback calls
        // setNewData on addTypeAdapter, which initView creates.
        initView();
        initDate();
    }

    /**
     * Captured once in initView; it supplies both today's follow-up date text and the date the
     * picker opens on.
     */
    private Calendar calendar;
    public int year, month, day;
    private DatePickerDialog dialog;

    @Override
    protected void initView() {
        calendar = Calendar.getInstance();
        tv_genjin = (TextView) findViewById(R.id.tv_genjin);
        // Calendar.MONTH is zero-based, hence the +1; the four branches add a leading zero to a
        // month or day below 10, so month index 2 and day 5 give "-03-05".
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                tv_genjin.setText(calendar.get(Calendar.YEAR) + "-" + "0" + (calendar.get(Calendar.MONTH) + 1) + "-" + "0" + calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                tv_genjin.setText(calendar.get(Calendar.YEAR) + "-" + "0" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
            }
        } else {
            if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                tv_genjin.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "0" +
                        calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                tv_genjin.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" +
                        calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        tv_youhui = (TextView) findViewById(R.id.tv_youhui);
        tv_juese = (TextView) findViewById(R.id.tv_juese);
        ll_choose = (RelativeLayout) findViewById(R.id.ll_choose);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_1.setText(name);
        tv_phone.setText(phone);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        findViewById(R.id.tv_youhui).setOnClickListener(this);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_bz = (EditText) findViewById(R.id.tv_bz);
        // The watcher only updates the counter, showing the current length over 200, so 12 typed
        // characters show "12/200".
        tv_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                tv_number.setText(s.toString().length() + "/200");
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rl_choose = (RecyclerView) findViewById(R.id.rl_choose);
        // A grid with one column and vertical orientation behaves as a plain vertical list of
        // status rows.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(manager);
        addTypeAdapter = new AddTypeAdapter(R.layout.item_user_type);
        rl_choose.setAdapter(addTypeAdapter);
        // position indexes followList, which is the same list passed to setNewData, so the row
        // tapped and the type read always match; the panel is then hidden.
        addTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                statusId = "" + followList.get(position).getType();
                tv_juese.setText("" + followList.get(position).getDesc());
                ll_choose.setVisibility(View.GONE);
            }
        });
    }

    private AddStudentFollowStatusBean addStudentFollowStatusBean;
    /**
     * Empty until the status request succeeds, after which the field is replaced by the server's
     * list.
     */
    private List<AddStudentFollowStatusBean.TrackTypeListBean> followList = new ArrayList<>();
    private AddTypeAdapter addTypeAdapter;
    private String type = "0";
    private PostUserTrackBean postUserTrackBean;
    private PostGJTypeBean postGJTypeBean;
    /**
     * An empty statusId means no status has been picked yet, which blocks submission; the other
     * three are filled from the intent extras.
     */
    private String statusId = "", gJtype = "", mealcardid = "", userid = "";

    @Override
    protected void initDate() {
        postGJTypeBean = new PostGJTypeBean();
        // The staff user id comes from stored preferences under "userId", not from the intent.
        postGJTypeBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postGJTypeBean.setType(gJtype);
        getShowTrackType(postGJTypeBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_right:
                // The right header button toggles the status chooser panel between visible and
                // gone.
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    ll_choose.setVisibility(View.GONE);
                } else {
                    ll_choose.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_youhui:
                type = "2";
                setTime();
                break;
            case R.id.rl_querenduihuan:


                // Each failed check shows a toast and breaks out of the switch before any request
                // is built. The checks run in order, so only the first missing field is reported;
                // tv_youhui stays empty until a date is picked.
                if (tv_genjin.getText().toString().equals("")) {
                    Toast.makeText(this, "跟进时间不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (tv_youhui.getText().toString().equals("")) {
                    Toast.makeText(this, "下次跟进时间不能为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (statusId.equals("")) {
                    Toast.makeText(this, "跟进状态必选", Toast.LENGTH_SHORT).show();
                    break;
                }



                // storeId and userId come from stored preferences, uid is the student id from the
                // intent, and type carries the chosen status id.
                postUserTrackBean = new PostUserTrackBean();
                postUserTrackBean.setMealCardId(mealcardid);
                postUserTrackBean.setNextTrackTime(tv_youhui.getText().toString());
                postUserTrackBean.setRemark(tv_bz.getText().toString());
                postUserTrackBean.setScheduleId(scheduleId);
                postUserTrackBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                postUserTrackBean.setType(statusId);
                postUserTrackBean.setUid(userid);
                postUserTrackBean.setUserId(ShareUtils.getString(this, "userId", ""));
                getUserTrack(postUserTrackBean);

                break;
        }
    }

    /**
     * The picker opens on the date held in calendar, which is today as captured in initView, and
     * returns its choice through onDateSet.
     */
    private void setTime() {
        //创建一个DatePickerDialog对象
        dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        //显示此对话框  设置日期
        dialog.show();
    }

    private String genjinTime;
    private String zaicigenjinTime;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so cases 1 to 9 are the single-digit months that need a
        // leading zero and default covers 10 to 12; month index 10 with day 3 gives "-11-03".
        switch (monthOfYear + 1) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // The same string is kept in zaicigenjinTime and shown in tv_youhui, and the
                // confirm step reads the text view.
                if (dayOfMonth < 10) {
                    zaicigenjinTime = year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth;
                    tv_youhui.setText("" + year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth);
                } else {
                    zaicigenjinTime = year + "-" + "0" + (monthOfYear + 1) + "-" + dayOfMonth;
                    tv_youhui.setText("" + year + "-" + "0" + (monthOfYear + 1) + "-" + dayOfMonth);

                }
                break;
            default:
                if (dayOfMonth < 10) {
                    zaicigenjinTime = year + "-" + (monthOfYear + 1) + "-" + "0" + dayOfMonth;
                    tv_youhui.setText("" + year + "-" + (monthOfYear + 1) + "-" + "0" + dayOfMonth);
                } else {
                    zaicigenjinTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    tv_youhui.setText("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                }
                break;
        }
    }

    //添加跟进
    public void getUserTrack(PostUserTrackBean postUserTrackBean){
        // The bean is turned into JSON by baseGson, encrypted with RSAUtil.encryptByPublic and
        // wrapped by getStartMapUtils.getStart before HttpSubscribe sends it. On success the
        // screen closes; on failure it stays open with the entered values, so the user can submit
        // again.
        HttpSubscribe.getUserTrack(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postUserTrackBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(AddStudentPeopleActivity.this, "添加完毕", Toast.LENGTH_SHORT).show();
                finish();
            }
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(AddStudentPeopleActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }
    //获取跟进状态
    public void getShowTrackType(PostGJTypeBean postShowTypeBean ){
        // Uses the same JSON, encrypt and wrap steps as the submit call, with the staff user id
        // and the intent's type as the payload.
        HttpSubscribe.getShowTrackType(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postShowTypeBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                addStudentFollowStatusBean = baseGson.fromJson(result, AddStudentFollowStatusBean.class);
                // The result replaces followList and becomes the adapter's data, so the item click
                // handler reads the same list the rows were drawn from.
                followList = addStudentFollowStatusBean.getTrackTypeList();
                addTypeAdapter.setNewData(followList);

            }

            @Override
            public void onFault(String errorMsg) {
                // On failure only a toast is shown, and the chooser stays empty, so no status can
                // be picked and submission is blocked.
                Toast.makeText(AddStudentPeopleActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        },this));
    }
}
