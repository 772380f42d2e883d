/*
 * Displays a store's course schedule for one chosen day and opens a detail screen for a tapped
 * course. All requests go through ClassSchedulePresenter, which is attached in onCreate and
 * detached in onDestroy; results come back through the ClassScheduleView callbacks implemented
 * here. initView, the today button and the date picker each build a PostClassScheduleBean from a
 * year-month-day string, storeId and userId, then call getCourseManage; getStoreCourse fills the
 * adapter with the response. getPostion records the tapped course and requests its details, and
 * getStoreCourseDetails then opens CourseDetails2Acitivity with those details and the course ids.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ClassNameSchedule2Adapter;
import com.ant.start.bean.PostClassScheduleBean;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.StoreCourse2Bean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.isinterface.ClassScheduleView;
import com.ant.start.isinterface.ClassViewBean;
import com.ant.start.presenter.ClassSchedulePresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.view.weiget.ChooseTimeDialog;

import java.util.Calendar;
import java.util.List;

public class ClassSchedule2Activity extends BaseActivity implements View.OnClickListener, ClassScheduleView, ClassViewBean, DatePickerDialog.OnDateSetListener {


    private RecyclerView                                   rv_name;
    private ChooseTimeDialog                               chooseTimeDialog;
    /**
     * year, month and day hold the date currently shown, and every schedule request builds its
     * date string from them, including the refresh in getCourseAppointment.
     */
    public  int                                            month;
    public  int                                            day;
    public  int                                            year;
    private ImageView                                      iv_right;
    private ImageView                                      iv_rl;
    private Calendar                                       calendar;
    private DatePickerDialog                               dialog;
    private ClassSchedulePresenter                         classSchedulePresenter;
    private ClassNameSchedule2Adapter                      classNameScheduleAdapter;
    private PostClassScheduleBean                          postClassScheduleBean;
    private PostStoreCourseDetailsBean                     postStoreCourseDetailsBean;
    private StoreCourse2Bean                               storeCourseBean;
    /**
     * The list last handed to the adapter; getPostion resolves its indexes against this list.
     */
    private List<StoreCourse2Bean.ScheduleListBean>        storeCourseList;
    private StoreCourse2Bean.ScheduleListBean              scheduleListBean;
    private StoreCourseDetailsBean                         storeCourseDetailsBean;
    /**
     * Set in getPostion and read later in getStoreCourseDetails for the classId and scheduleId
     * extras, so that callback depends on a selection having been made first.
     */
    private StoreCourse2Bean.ScheduleListBean.CourseManageListBean courseManageListBean;
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class2_schedule);
        classSchedulePresenter = new ClassSchedulePresenter();

        // The presenter is attached before initView runs, because initView already calls
        // getCourseManage.
        classSchedulePresenter.attachView(this, this);

        // storeId comes from the intent and falls back to an empty string when the key is absent.
        storeId = getIntent().getExtras().getString("storeId","");


        initView();
        initDate();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        classSchedulePresenter.detachView();
    }

    @Override
    protected void initView() {
        chooseTimeDialog = new ChooseTimeDialog(this, R.style.dialog);
        iv_rl = findViewById(R.id.iv_rl);
        iv_rl.setOnClickListener(this);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        rv_name = findViewById(R.id.rv_name);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_name.setLayoutManager(linearLayoutManager);
        // The adapter receives this activity, which implements ClassViewBean and so provides
        // getPostion, where course selection is handled.
        classNameScheduleAdapter = new ClassNameSchedule2Adapter(R.layout.item_class_name_schedule2,this);
        rv_name.setAdapter(classNameScheduleAdapter);

        year = TimeUtils.getYear();
        month = TimeUtils.getMonth();
        day = TimeUtils.getDay();

        postClassScheduleBean = new PostClassScheduleBean();

        // The date string has no zero padding: month 3 and day 5 give year-3-5.
        postClassScheduleBean.setDateStr(year+"-"+ month +"-"+ day);
        postClassScheduleBean.setStoreId(storeId);
        postClassScheduleBean.setUserId(ShareUtils.getString(this,"userId",""));
        classSchedulePresenter.getCourseManage(postClassScheduleBean);//筛选
    }

    @Override
    public void getStoreCourse(String result) {
        // Each response replaces the whole schedule, so the adapter shows only the day entries
        // from the latest response.
        storeCourseBean = baseGson.fromJson(result, StoreCourse2Bean.class);
        storeCourseList = storeCourseBean.getScheduleList();
        classNameScheduleAdapter.setNewData(storeCourseList);
    }

    @Override
    public void getCourseAppointment(String result) {
        // This reuses the existing bean with the current date fields, so after an appointment the
        // day already shown is reloaded with the same storeId and userId.
        postClassScheduleBean.setDateStr(year+"-"+ month +"-"+ day);
        classSchedulePresenter.getCourseManage(postClassScheduleBean); //预约
    }

    @Override
    public void getStoreCourseDetails(String result) {
        LogUtils.e(result);
        storeCourseDetailsBean = baseGson.fromJson(result, StoreCourseDetailsBean.class);

        Intent intent = new Intent(ClassSchedule2Activity.this,CourseDetails2Acitivity.class);
        intent.putExtra("bean", storeCourseDetailsBean);
        // The ids are turned into strings with "" +, in the same way getPostion put them into the
        // details request.
        intent.putExtra("classId", ""+ courseManageListBean.getClassId());
        intent.putExtra("storeId", storeId);
        intent.putExtra("scheduleId", ""+courseManageListBean.getId());
        startActivity(intent);
    }

    @Override
    public void getAddTryCourse(String result) {

    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Jumps back to today: the date fields are reset from TimeUtils and a fresh request
            // bean is built, so storeId and userId are read again.
            case R.id.iv_right:
                year = TimeUtils.getYear();
                month = TimeUtils.getMonth();
                day = TimeUtils.getDay();
                postClassScheduleBean = new PostClassScheduleBean();
                postClassScheduleBean.setDateStr(year+"-"+ month +"-"+ day);
                postClassScheduleBean.setStoreId(storeId);
                postClassScheduleBean.setUserId(ShareUtils.getString(this,"userId",""));
                classSchedulePresenter.getCourseManage(postClassScheduleBean);//筛选
                break;
            case R.id.iv_rl:
                calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects. The
                // picker opens on the current date, not on the date being shown.
                dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                              calendar.get(Calendar.DAY_OF_MONTH));

                dialog.show();
                break;
            case R.id.rl_back:
                finish();
                break;

        }

    }

    @Override
    public void getPostion(int postion, int coursePosition) {
        LogUtils.e(postion+"ssss"+coursePosition);
        // postion selects the day entry, and coursePosition selects the course inside that entry's
        // course list.
        scheduleListBean = storeCourseList.get(postion);
        courseManageListBean = scheduleListBean.getCourseManageList().get(coursePosition);
        //获取课程详情
        postStoreCourseDetailsBean = new PostStoreCourseDetailsBean();
        postStoreCourseDetailsBean.setUserId(ShareUtils.getString(this, "userId", ""));

        postStoreCourseDetailsBean.setClassId(""+ courseManageListBean.getClassId());
        postStoreCourseDetailsBean.setScheduleId(""+courseManageListBean.getId());
        postStoreCourseDetailsBean.setStoreId(storeId);
        // The reply arrives in getStoreCourseDetails, which relies on courseManageListBean having
        // been set just above.
        classSchedulePresenter.getStoreCourseDetails(postStoreCourseDetailsBean);

    }
    @Override
    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

        year = selectedYear;
        // DatePicker reports months from 0, so one is added: choosing the third month gives
        // selectedMonth 2, which is stored as month 3.
        month = selectedMonth + 1;
        day = selectedDay;

        //更新课程区

        postClassScheduleBean = new PostClassScheduleBean();
        postClassScheduleBean.setDateStr(year+"-"+ month +"-"+ day);
        postClassScheduleBean.setStoreId(storeId);
        postClassScheduleBean.setUserId(ShareUtils.getString(this,"userId",""));
        // The request is sent for the chosen day, and getStoreCourse then replaces the list.
        classSchedulePresenter.getCourseManage(postClassScheduleBean);//筛选
    }
}
